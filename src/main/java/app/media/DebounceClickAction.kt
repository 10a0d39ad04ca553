/*
 * Wraps a click handler so that once a click is accepted, further calls are ignored until a
 * launched coroutine sets the shared enabled flag back to true.
 */
package app.media

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DebounceClickAction(
    private val scope: CoroutineScope,
    private val enabledState: MutableState<Boolean>,
    private val onClickState: State<() -> Unit>
) : () -> Unit {
    /**
     * The flag is cleared before the handler runs, so a repeated or nested call made before the
     * reset returns early.
     */
    override fun invoke() {
        // 如果当前被禁用，忽略此次点击
        if (!enabledState.value) return
        
        // 暂时禁用
        enabledState.value = false
        
        // 执行点击事件（使用 remember 的 state 确保能访问到最新的 onClick）
        onClickState.value.invoke()
        
        // 延迟后重新启用
        scope.launch {
            debounceReset(enabledState)
        }
    }
}
