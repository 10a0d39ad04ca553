/*
 * Holds three fixed properties: direction Inherit, shouldAnimate true and isClipped true. equals
 * compares all three, so any two instances are equal, and hashCode is built from the same values.
 */
package app.ui

import l1.f_2

class SheetState(mask: Int) {
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SheetState) return false
        if (direction != other.direction) return false
        if (isClipped != other.isClipped) return false
        if (shouldAnimate != other.shouldAnimate) return false
        return true
    }

    override fun hashCode(): Int {
        val result = f_2.a(direction.hashCode() * 31, 29791, shouldAnimate)
        return isClipped.hashCode() + result
    }

    /**
     * These are declared after equals and hashCode but set at construction, so both methods read
     * these values.
     */
    val direction: androidx.compose.ui.window.SecureFlagPolicy = androidx.compose.ui.window.SecureFlagPolicy.Inherit
    val shouldAnimate: kotlin.Boolean = true
    val isClipped: kotlin.Boolean = true
}
