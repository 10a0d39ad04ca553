/*
 * Implements a kind-dispatched zero-argument function. Kinds 0 and 1 return log strings, kind 2
 * may return a saved-state Bundle, and the remaining kinds forward the target to UI or view-model
 * helpers.
 */
package app.subscription

import androidx.compose.foundation.ScrollNode
import androidx.core.os.bundleOf
import com.google.firebase.functions.HttpsCallableResult
import com.zaldavo.goglowai.ui.screens.components.onCameraLauncherAction
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel

internal class ResultDispatch0(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "✅ 活跃权限: ${target as String}"
        // When the exception message is null, it prints as null.
        1 -> "检查缓存失败: ${(target as Exception).message}"
        2 -> {
            val controller = (target as S.s_2).c
            // A null controller yields null without creating a bundle.
            if (controller != null) {
                val bundle = bundleOf()
                controller.b(bundle)
                // Only a non-empty saved state is returned
                if (!bundle.isEmpty()) bundle else null
            } else {
                null
            }
        }
        3 -> ScrollNode.J(target as ScrollNode)
        4 -> onCameraLauncherAction(target as g.a_2)
        else -> ImageCreatorViewModel.callableResultInfo(target as HttpsCallableResult)
    }
}
