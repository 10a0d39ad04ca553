/*
 * A one-argument callback whose kind picks the result: 0 passes a CategoryWithTemplates to
 * noopCategoryClick, and any other value returns EnterExitTransitionKt.e applied to a 300 ms
 * tween.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.core.tween
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates

class TemplateOrNavSpecMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any =
        when (kind) {
            0 -> noopCategoryClick(input as CategoryWithTemplates)
            else -> androidx.compose.animation.EnterExitTransitionKt.e(tween(300))
        }
}
