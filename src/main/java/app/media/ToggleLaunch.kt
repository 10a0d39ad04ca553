/*
 * Runs the function held in the State only while the flag is true, clearing the flag first and
 * setting it back from a launched coroutine.
 */
package app.media

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleLaunch(private val scope: CoroutineScope, private val flag: MutableState<Boolean>, private val action: State<*>) : () -> Unit {
    override fun invoke() {
        if (!flag.value) {
            return
        }
        flag.value = false
        (action.value as () -> Unit).invoke()
        scope.launch { flag.value = true }
    }
}
