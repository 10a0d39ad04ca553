/*
 * Runs the action only while the shared flag is true, clears the flag first, then launches a
 * coroutine that sets it back after delayMs.
 */
package app.media

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedToggleLaunch(private val action: () -> Unit, private val scope: CoroutineScope, private val flag: MutableState<Boolean>, private val delayMs: Long) : () -> Unit {
    override fun invoke() {
        if (!flag.value) {
            return
        }
        flag.value = false
        action.invoke()
        scope.launch {
            delay(delayMs)
            flag.value = true
        }
    }
}
