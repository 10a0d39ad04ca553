/*
 * Needs no captured target. Kind 0 sets a semantics property to 1, kind 1 hands a remake payload
 * to TaskResultScreenKt, and any other kind returns ComposableFactory.create().
 */
package app.ui

import app.navigation.ComposableFactory
import com.zaldavo.goglowai.ui.screens.TaskResultScreenKt
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

class RouteLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit.also { androidx.compose.ui.semantics.SemanticsPropertiesKt.l(p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver, 1) }
        1 -> TaskResultScreenKt.ignoreAiMakeupRemake(p1 as TaskResultViewModel.AiMakeupRemakePayload)
        else -> ComposableFactory.create()
    }
}
