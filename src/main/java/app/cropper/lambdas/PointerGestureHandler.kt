package app.cropper.lambdas

import app.crop.CropController
import androidx.compose.ui.geometry.Offset
import h0.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerGestureHandler(val viewModel: CropController, val scope: CoroutineScope) : (Offset, Offset, Float, Float, B_2, List<B_2>) -> Unit {
    override fun invoke(event: Offset, state: Offset, velocity : Float, allEvents : Float, mainPointer: B_2, pointerList: List<B_2>) {
        this.scope.launch(block = PointerGestureLambda(this.viewModel, event, state, velocity, allEvents, mainPointer, pointerList))
        // Runs once launch returns, without waiting for the launched coroutine to complete.
        mainPointer.a()
    }
}
