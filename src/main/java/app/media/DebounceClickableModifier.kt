/*
 * Builds a clickable modifier that accepts one click and then disables itself for 500 ms, using
 * remembered state and a coroutine scoped to the composition. The flag is read during composition,
 * so clearing it recomposes with clickable disabled until the coroutine restores it.
 */
package app.media

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖点击 Modifier
 */
fun Modifier.debounceClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    return this.composed {
        // 记住当前是否允许点击，跨 recomposition 保持
        val isClicked = remember { mutableStateOf(true) }
        // The scope is tied to the composition, so a pending reset is cancelled if the modifier
        // leaves it.
        val coroutineScope = rememberCoroutineScope()

        // rememberUpdatedState 确保总能调用最新的 onClick
        val currentOnClick = rememberUpdatedState(onClick)
        
        // 缓存防抖点击 lambda，通过 currentOnClick 访问最新的 onClick
        val debouncedClick = remember(currentOnClick, coroutineScope, 500L) {
            {
                // For example, with two taps 200 ms apart, the first clears the flag and runs
                // onClick, and the second finds it false and does nothing.
                if (isClicked.value) {
                    isClicked.value = false
                    // 在闭包中访问最新的 onClick
                    currentOnClick.value.invoke()
                    // 启动协程延迟重置状态
                    coroutineScope.launch {
                        delay(500L)
                        isClicked.value = true
                    }
                }
            }
        }

        // 读取 isClicked 状态，使其变化时触发 recomposition
        val actualEnabled = enabled && isClicked.value
        
        this.then(Modifier.clickable(
            enabled = actualEnabled,
            onClick = debouncedClick
        ))
    }
}
