package app.cropper.lambdas

import H.M0_2
import app.crop.CropController
import b0.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnEventAction(val scope: CoroutineScope, val action: ZoomOrRemakeAction, val viewModel: CropController, val state: M0_2<*>) : (Any?) -> Unit {
    override fun invoke(event : Any?) {
        // The cast runs before launching, so a non-d_2 event throws ClassCastException here.
        scope.launch(block = ApplyGestureLambda(this.action, this.viewModel, event as d_2, this.state))
    }
}
