package app.cropper.lambdas

import app.crop.CropController
import b0.d_2
import h0.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerGestureHandler(val viewModel: CropController, val scope: CoroutineScope) : (d_2, d_2, Float, Float, B_2, List<B_2>) -> Unit {
    override fun invoke(event: d_2, state: d_2, velocity : Float, allEvents : Float, mainPointer: B_2, pointerList: List<B_2>) {
        this.scope.launch(block = PointerGestureLambda(this.viewModel, event, state, velocity, allEvents, mainPointer, pointerList))
        // Runs once launch returns, without waiting for the launched coroutine to complete.
        mainPointer.a()
    }
}
