/*
 * Matches sheet entries whose handle equals the held bottom sheet handle.
 */
package app.ui

class SourceMatcher(val target: BottomSheetHandle) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return (p1 as SheetEntry).handle == target
    }
}
