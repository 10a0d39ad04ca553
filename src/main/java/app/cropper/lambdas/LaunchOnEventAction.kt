package app.cropper.lambdas

import androidx.compose.runtime.MutableState
import app.crop.CropController
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnEventAction(val scope: CoroutineScope, val action: ZoomOrRemakeAction, val viewModel: CropController, val state: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(event : Any?) {
        // The cast runs before launching, so a non-Offset event throws ClassCastException here.
        scope.launch(block = ApplyGestureLambda(this.action, this.viewModel, event as Offset, this.state))
    }
}
