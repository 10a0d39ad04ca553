/*
 * Holds three snapshot-backed floats: start is the far end of a range ending at zero, current lies
 * between them, and max is stored only for reading.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState

class ValueRangeState(initialStart: Float, initialCurrent: Float, initialMax: Float) : RangeState {

    @JvmField
    val start: MutableFloatState = MutableFloatState(initialStart)

    @JvmField
    val max: MutableFloatState = MutableFloatState(initialMax)

    @JvmField
    val current: MutableFloatState = MutableFloatState(initialCurrent)

    override fun getCurrent(): Float {
        return this.current.floatValue
    }

    override fun getFraction(): Float {
        // For example, start -200 and current -50 give 0.25. A start of zero returns 0 instead of
        // dividing.
        return if (this.start.floatValue == 0.0f) 0.0f else getCurrent() / this.start.floatValue
    }

    override fun getMax(): Float {
        return this.max.floatValue
    }

    override fun getStart(): Float {
        return this.start.floatValue
    }

    // The current value is kept between start and zero.
    override fun setCurrent(f: Float) {
        // coerceIn throws IllegalArgumentException when start is above zero, so start must be zero
        // or below before this call.
        this.current.floatValue = f.coerceIn(this.start.floatValue, 0.0f)
    }

    override fun setStart(f: Float) {
        this.start.floatValue = f
    }
}
