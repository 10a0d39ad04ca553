/*
 * Suspends for 500 ms, then sets the given flag back to true.
 */
package app.media

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun debounceReset(enabledState: MutableState<Boolean>) {
    delay(500)
    enabledState.value = true
}
