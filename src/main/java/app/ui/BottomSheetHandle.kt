/*
 * Contract for a sheet that exposes its state and can be shown or dismissed.
 */
package app.ui

interface BottomSheetHandle {
    val state: HandleState
    fun show()
    fun dismiss()
}
