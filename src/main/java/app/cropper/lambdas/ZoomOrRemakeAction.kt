/*
 * Serves two uses, chosen by reference. With 0 it maps a ZoomLevel to a target scale for a
 * CropController. With any other value it navigates a NavController to AiMakeup, using the fields
 * of a remake payload, and returns Unit.
 */
package app.cropper.lambdas

import androidx.compose.foundation.layout.j1_2
import androidx.navigation.NavController
import app.crop.CropController
import app.zoom.ZoomLevel
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

class ZoomOrRemakeAction(val viewModel: Any, val reference: Int) : (Any?) -> Any {
    override fun invoke(amount: Any?) : Any {
        return when (this.reference) {
            0 -> {
                val st: CropController = this.viewModel as CropController
                val zoomLevel = amount as ZoomLevel
                when (zoomLevel.ordinal) {
                    // Ordinal 0 returns 1.0f without consulting the controller's bounds.
                    0 -> {
                        1.0f
                    }
                    1 -> {
                        // Clamped into the controller's bounds: with minScale 1 and maxScale 2 the
                        // result is 2. coerceIn throws if minScale exceeds maxScale.
                        3.0f.coerceIn(st.minScale, st.maxScale)
                    }
                    2 -> {
                        val maxScale = st.maxScale
                        // The larger of 5 and maxScale: maxScale 8 gives 8, and maxScale 4 gives
                        // 5.
                        if (5.0f < maxScale) maxScale else 5.0f
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val payload = amount as TaskResultViewModel.AiMakeupRemakePayload
                (this.viewModel as NavController).navigate(
                    AiMakeup(
                        payload.referenceImageUrl,
                        payload.makeupImageUrl,
                        payload.useAiSuggestions
                    ),
                    j1_2(4)
                )
                Unit
            }
        }
    }
}
