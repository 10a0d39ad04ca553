/*
 * Dispatches a single-argument callback on an integer kind fixed at construction. Kind 0 draws a
 * ContentDrawScope's content, kind 1 passes a string to ignoreTextChange, and any kind other than
 * 0, 1 or 2 makes a fixed navigation call.
 */
package app.ui

import com.zaldavo.goglowai.ui.screens.ignoreTextChange
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class ContentLambdas(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Drawing the content unchanged keeps the composable's own content visible under this draw
        // modifier.
        0 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        1 -> ignoreTextChange(p1 as String)
        // The key reference is always null here, so this branch throws.
        2 -> (null as ExecutorCoroutineDispatcher.Key).a(p1 as CoroutineContext.Element)
        else -> app.navigation.I_2.c()
    }
}
