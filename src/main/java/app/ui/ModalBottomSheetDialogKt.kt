/*
 * Shows composable content in a bottom-sheet host that lives outside the caller's layout. The host
 * is created once per view and density, receives the caller's composition context so the content
 * composes within it, and is shown when the effect starts. After each successful recomposition,
 * the latest dismiss callback, sheet state, color and layout direction are pushed into the host.
 * When the effect leaves, or the host is recreated, the host is dismissed and its composition
 * disposed.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import java.util.UUID

/**
 * 底部弹窗对话框组件
 *
 * 内容由 [ModalBottomSheetHost] 的布局承载，参数在每次重组后同步给宿主。
 *
 * @param onDismiss 当对话框请求关闭时调用的回调
 * @param scrimColor 传给对话框宿主的颜色
 * @param sheetState 传给对话框宿主的弹窗配置
 * @param scrimAnimation 传给对话框宿主的动画进度
 * @param content 弹窗内容的可组合函数
 */
@Composable
fun ModalBottomSheetDialog(
    onDismiss: () -> Unit, scrimColor: Color,
    sheetState: SheetState,
    scrimAnimation: Animatable<Float, AnimationVector1D>,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // The host's content is set only once, so reading through updated state lets it render the
    // newest lambda after each recomposition.
    val currentContent by rememberUpdatedState(content)
    // Saveable, so the same id survives configuration changes and state restoration.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    val coroutineScope = rememberCoroutineScope()

    // 创建对话框宿主，并在其布局中组合内容
    val sheetWrapper = remember(view, density) {
        // Recreated only when view or density changes. Other arguments reach an existing host only
        // through update, and scrimAnimation and coroutineScope are passed here alone.
        ModalBottomSheetHost(
            onDismiss,
            sheetState,
            scrimColor,
            view,
            layoutDirection,
            density,
            dialogId,
            scrimAnimation,
            coroutineScope
        ).apply {
            layout.setParentCompositionContext(composition)
            layout.content = {
                Box(Modifier.semantics { dialog() }) {
                    currentContent()
                }
            }
            layout.createCompositionOnAttach = true
            layout.createComposition()
        }
    }

    // When the key changes, the old effect is disposed before the new one runs, so the previous
    // host is dismissed before its replacement is shown.
    DisposableEffect(sheetWrapper) {
        sheetWrapper.show()
        SheetDisposable(sheetWrapper)
    }
    // 将最新参数同步给对话框宿主
    SideEffect {
        sheetWrapper.update(
            onDismiss,
            sheetState,
            scrimColor,
            layoutDirection
        )
    }

}

class SheetDisposable(private val sheetWrapper: ModalBottomSheetHost) :
    DisposableEffectResult {
    override fun dispose() {
        sheetWrapper.dismiss()
        sheetWrapper.layout.disposeComposition()
    }
}
