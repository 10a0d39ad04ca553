/*
 * Provides two debounced click helpers: a Modifier extension that delegates to
 * DebounceNoAnimationModifier, and a composable that wraps a callback so it runs at most once per
 * delay window, gated by a remembered flag that a coroutine resets.
 */
package app.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.debounceClickableNoAnimation(
    onClick: () -> Unit
): Modifier = composed {
    // composed gives each use site its own composition, so the remember calls inside
    // DebounceNoAnimationModifier are kept per element.
    DebounceNoAnimationModifier(onClick)(this)
}

@Composable
fun rememberDebouncedOnClick(
    delayMs: Long = 500L,
    onClick: () -> Unit
): () -> Unit {
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the flag survives changes to onClick or delayMs.
    val enabledState = remember { mutableStateOf(true) }

    // A new lambda is built when any key changes. With delayMs 500, a second tap at 200 ms is
    // dropped and one at 600 ms runs.
    return remember(onClick, scope, delayMs) {
        {
            if (enabledState.value) {
                enabledState.value = false
                onClick()
                // Re-enable clicks after the debounce interval
                scope.launch {
                    delay(delayMs)
                    enabledState.value = true
                }
            }
        }
    }
}
