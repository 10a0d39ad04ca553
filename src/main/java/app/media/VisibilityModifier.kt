/*
 * A composable Modifier extension that attaches a VisibilityChangeListener through
 * onGloballyPositioned, so the threshold check runs on each global layout change.
 */
package app.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

object VisibilityModifier {
    @Composable
    @JvmStatic
    fun Modifier.onVisibility(
        threshold: Float = 0.9f,
        onVisibilityChanged: (Boolean) -> Unit
    ): Modifier {
        val view = LocalView.current
        // This state is remembered without keys, so it survives listener rebuilds. It starts as
        // false, so nothing is reported until the content first reaches the threshold.
        val visibleState = remember { mutableStateOf(false) }
        
        // The listener is rebuilt when the view, threshold or callback instance changes; a new
        // lambda on every recomposition means a new listener each time.
        val delegate = remember(view, threshold, onVisibilityChanged) {
            VisibilityChangeListener(view, threshold, onVisibilityChanged, visibleState)
        }
        
        return this.onGloballyPositioned(delegate)
    }
}
