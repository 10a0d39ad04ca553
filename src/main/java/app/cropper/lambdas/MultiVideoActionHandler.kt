/*
 * A two-way callback selected by variant. Variant 0 launches VideoTapHandler in the stored
 * coroutine scope with the CropController and the PointerInputChange argument, then returns Unit
 * without waiting. Every other variant returns the result of syncPlayerViewState for the stored
 * ExoPlayer, the resize mode and the PlayerView argument.
 */
package app.cropper.lambdas

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.crop.CropController
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.syncPlayerViewState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiVideoActionHandler(val variant: Int, val controller: Any, val navController: Any) : (Any?) -> Any {

    override fun invoke(data: Any?) : Any {
        when (this.variant) {
            0 -> {
                (this.controller as CoroutineScope).launch(block = VideoTapHandler(this.navController as CropController, data as PointerInputChange))
                return Unit
            }
            else -> {
                return syncPlayerViewState((this.controller as ExoPlayer),(this.navController as CachedVideoResizeMode),data as PlayerView)
            }
        }
    }

}
