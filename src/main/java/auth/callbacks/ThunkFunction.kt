/*
 * Zero-argument function chosen by kind, with two arguments cast at invoke time. Kind 0 posts a
 * CallErrorRunnable on the session executor, kind 1 builds a vertical crop check message from two
 * Rects, and the others forward to UI helpers.
 */
package auth.callbacks

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import callback.CallErrorLogMessage
import com.zaldavo.goglowai.ui.screens.forwardMovieMakerState
import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Ref
import ui.ComponentState

// 按 kind 分派的无参函数：会话错误上报、裁剪校正日志文本及若干界面回调。
class ThunkFunction(val kind: Int, val f0: Any, val f1: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (f0 as CredentialSession).getExecutor().execute(CallErrorRunnable(0, f0 as CredentialSession, f1 as CallErrorLogMessage)) as Any
            1 -> {
                // 垂直校正日志：比较图片与裁剪框的高度及上下边界
                val rect = f0 as Rect
                val overlay = f1 as Rect
                // topDiff and bottomDiff are the heights of the image rect and the overlay rect,
                // not edge differences.
                val topDiff = rect.bottom - rect.top
                val bottomDiff = overlay.bottom - overlay.top
                val heightValid = topDiff < bottomDiff
                val topValid = rect.top > overlay.top
                // Example: an image from top 10 to bottom 110 and an overlay from 0 to 200 give
                // heights 100 and 200, so all three flags are true and the image lies vertically
                // inside the crop box.
                val bottomValid = rect.bottom < overlay.bottom
                "垂直校正 | 图片高度 < 裁剪框高度: $heightValid, rect.top > overlayRect.top: $topValid, rect.bottom < overlayRect.bottom: $bottomValid"
            }
            // f0 must be an ObjectRef and f1 a Unit callback. The else branch below instead takes
            // f1 as the state and f0 as the callback.
            2 -> AndroidTextContextMenuToolbarProvider.a(f0 as Ref.ObjectRef<*>, f1 as () -> Unit) as Any
            else -> forwardMovieMakerState(f1 as ComponentState, f0 as (Any?) -> Unit) as Any
        }
    }
}
