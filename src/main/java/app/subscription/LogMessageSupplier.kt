/*
 * Packs several unrelated deferred actions into one Function0, chosen by an integer variant. Some
 * variants build log text from the payload, while others cause side effects and return Unit. Each
 * variant casts the payload to its own type, so the caller must pair the variant with a matching
 * payload or a ClassCastException is thrown.
 */
package app.subscription

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.media.AuthSessionManager
import coil.ImageLoader
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.navigation.Rules
import com.zaldavo.goglowai.ui.viewmodels.upload.StudioUploadStrategy

class LogMessageSupplier(private val payload: Any, private val variant: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Any variant other than 0 to 5 falls to the else branch, which treats the payload as a
        // NavController.
        when (variant) {
            0 -> {
                return "云函数调用失败，回退到直接服务调用: ${(payload as Exception).message}"
            }

            1 -> {
                val it = payload as ImageLoader.Builder
                return ImageLoader.Builder.c(it)
            }

            2 -> {
                val it = payload as PhotoUploadService.UploadFlow
                return StudioUploadStrategy.describeUnhandledResult(it)
            }

            3 -> {
                return "Failed to parse guide_type JSON: ${(payload as Throwable).message}, fallback to defaults"
            }

            4 -> {
                return "跳转到分类: ${(payload as PopupConfig).jump.targetId}"
            }

            5 -> {
                val it = payload as MutableState<Boolean>
                AuthSessionManager.enableOneClickLogin = (true)
                // component2 of a MutableState is its setter, so this sets the state to true.
                it.component2().invoke(true)
                return Unit
            }

            else -> {
                val navController = payload as NavController
                navController.navigate(Rules)
                return Unit
            }
        }
    }
}
