/*
 * Builds a clickable modifier with no press indication that ignores clicks for 500 ms after each
 * accepted one. One remembered enabled flag both gates the handler and is passed to clickable, so
 * the element is also disabled during the window. A coroutine from the composition scope sets the
 * flag back.
 */
package app.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceNoAnimationModifier(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val enabled = remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        // Lets the remembered handler call the newest onClick without the handler being rebuilt on
        // each recomposition.
        val latestOnClick = rememberUpdatedState(onClick)
        val interaction = remember { MutableInteractionSource() }
        // All keys stay the same across recompositions, so the handler lambda is built once and
        // kept.
        val handler: () -> Unit = remember(latestOnClick, scope, 500L) {
            {
                if (enabled.value) {
                    enabled.value = false
                    latestOnClick.value()
                    // Re-enable clicks after the debounce interval
                    scope.launch {
                        delay(500L)
                        enabled.value = true
                    }
                }
            }
        }

        return modifier.then(
            Modifier.clickable(
                interactionSource = interaction,
                indication = null, // отключаем анимацию рипла
                enabled = enabled.value,
                onClick = handler
            )
        )
    }
}
