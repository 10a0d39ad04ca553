/*
 * Routes five callbacks through one invoke by the constructor value d: keyframe setup, opening a
 * remake payload's full-screen image, ignoring a template, and two navigation-option steps. Each
 * branch casts p first, so a wrong argument type throws ClassCastException before any action runs.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.gestures.j0_2
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.Generating
import com.zaldavo.goglowai.ui.screens.onTemplateIgnored
import com.zaldavo.goglowai.ui.screens.openFullScreenImage
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import androidx.compose.animation.core.KeyframesSpec

/** Shared callback; [d] selects which action runs. */
class NavigateAndPopLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (p as KeyframesSpec.KeyframesSpecConfig<*>).lineEndKeyframes()
        1 -> {
            val payload = p as TaskResultViewModel.AiMakeupRemakePayload
            payload.openFullScreenImage()
        }
        2 -> (p as Template).onTemplateIgnored()
        3 -> {
            // Marks the popUpTo destination itself to be popped as well.
            val b = p as PopUpToBuilder
            b.inclusive = true
            Unit
        }
        else -> {
            val b = p as NavOptionsBuilder
            b.popUpTo(Generating::class, j0_2(2))
        }
    }
}
