/*
 * Single-argument function chosen by kind: f0 is fixed at construction and the call argument
 * supplies the second value, and both are cast only when invoked.
 */
package auth.callbacks

import androidx.compose.foundation.pager.PagerMeasureKt
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.credentials.exceptions.GetCredentialException
import imaging.ImageUtils
import androidx.compose.ui.layout.Placeable

// 按 kind 分派的单参数函数：0 在会话 executor 上上报错误，1/其余转交 Compose 内部函数。
class MappedFunction(val f0: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (kind) {
            // Kind 0 requires the argument to be a GetCredentialException and posts an ImageUtils
            // task with the session onto the session executor.
            0 -> (f0 as CredentialSession).getExecutor().execute(ImageUtils(1, f0 as CredentialSession, value as GetCredentialException)) as Any
            1 -> PagerMeasureKt.e(f0 as List<*>, value as Placeable.PlacementScope) as Any
            else -> TextFieldDecoratorModifierNode.e0(f0 as TextFieldDecoratorModifierNode, value as List<*>) as Any
        }
    }
}
