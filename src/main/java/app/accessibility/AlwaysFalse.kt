/*
 * Zero-argument function object that always returns false, used as a lookup default.
 */
package app.accessibility

internal object AlwaysFalse : () -> Boolean {
    override fun invoke() : Boolean {
        return false
    }
}
