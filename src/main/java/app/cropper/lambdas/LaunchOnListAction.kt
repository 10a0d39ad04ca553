/*
 * Each call launches ListLoadHandler in the stored scope. The argument is cast to List first, so
 * anything else throws before a coroutine is launched.
 */
package app.cropper.lambdas

import app.crop.CropController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnListAction(val controller: CropController, val scope: CoroutineScope) : (Any?) -> Unit {
    override fun invoke(loadRequests: Any?) {
        this.scope.launch(block = ListLoadHandler(this.controller, loadRequests as List<*>))
    }
}
