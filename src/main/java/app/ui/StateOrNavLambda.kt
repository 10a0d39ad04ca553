/*
 * Kind 0 adds a Float delta to the value held in the state of target's m. Any other kind opens the
 * AiMakeup route, built from a remake payload's three fields, with options from y0.H_2(2).
 */
package app.ui

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

class StateOrNavLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val stateHolder = target as e9_2
            val delta = p1 as Float
            val state = stateHolder.m.state
            // Reads the current value and then writes the sum, so repeated calls accumulate their
            // deltas.
            state.c(state.c.d() + delta)
            Unit
        }

        else -> {
            val payload = p1 as TaskResultViewModel.AiMakeupRemakePayload
            (target as NavController).navigate(
                AiMakeup(payload.referenceImageUrl, payload.makeupImageUrl, payload.useAiSuggestions),
                y0.H_2(2)
            )
            Unit
        }
    }
}
