/*
 * Forwards a six-argument gesture callback. Each call launches PointerGestureLambda in the stored
 * scope with every argument, then calls a() on the main pointer.
 */
package app.cropper.lambdas

import app.crop.CropController
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerGestureHandler(val viewModel: CropController, val scope: CoroutineScope) : (Offset, Offset, Float, Float, PointerInputChange, List<PointerInputChange>) -> Unit {
    override fun invoke(event: Offset, state: Offset, velocity : Float, allEvents : Float, mainPointer: PointerInputChange, pointerList: List<PointerInputChange>) {
        this.scope.launch(block = PointerGestureLambda(this.viewModel, event, state, velocity, allEvents, mainPointer, pointerList))
        // Runs as soon as launch returns, without waiting for the launched block to finish.
        mainPointer.a()
    }
}
