/*
 * Packs four callbacks into one function object, picked by variant. The two stored values are
 * reused as whatever types the chosen branch needs, whatever their names suggest. Variant 0
 * launches TapEventHandler in a coroutine scope. Variants 1 and 2 return a value built from a
 * DisposableEffectScope argument. Any other variant pops navigation back to Main. Every branch
 * casts its inputs, so a variant paired with the wrong stored types throws ClassCastException.
 */
package app.cropper.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import app.crop.CropController
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.ui.components.createCachedPlayerEffect
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiActionHandler(val variant: Int, val controller: Any, val navController: Any) : (Any?) -> Any {

    override fun invoke(data: Any?) : Any {
        when (this.variant) {
            0 -> {
                (this.controller as CoroutineScope).launch(block = TapEventHandler(this.navController as CropController, data as PointerInputChange))
                return Unit
            }
            1 -> {
                return androidx.compose.foundation.text.a(this.controller as MutableState<*>, this.navController as MutableInteractionSource, data as DisposableEffectScope)
            }
            2 -> {
                return createCachedPlayerEffect((this.controller as ExoPlayer), (this.navController as MutableState<*>), (data as DisposableEffectScope))
            }
            else -> {
                val controller = this.controller as NavHostController
                val template = this.navController as TemplateViewModel
                val isEdit = data as Boolean
                // inclusive is false, so Main stays on the back stack as the top entry. saveState
                // is false, so no state is kept for the popped entries.
                controller.popBackStack(Main::class, false, false)
                // The notification is shown only when the argument is true, and only after the
                // pop.
                if (isEdit) {
                    template.showAddedToWorksNotification()
                }
                return Unit
            }
        }
    }

}
