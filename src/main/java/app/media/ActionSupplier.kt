/*
 * Returns a message string from the target for kinds 0 and 2, clears the view model's start frame
 * image for kind 1, and for any other kind navigates to AiMakeup and returns Unit.
 */
package app.media

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel

// Message suppliers and actions, selected by [kind] and applied to [target].
class ActionSupplier(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * The cast of target is picked by kind, so a target of another type makes it throw.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> "用户ID设置失败: ${target as String}"
            1 -> (target as MovieMakerViewModel).setStartFrameImage(null)
            2 -> "组装首页内容失败: ${(target as Exception).message}"
            else -> {
                (target as NavController).navigate(AiMakeup())
                Unit
            }
        }
}
