package com.zaldavo.goglowai.ui.screens

import transitions.NavTransitions

class TemplateOrComposableLambda(
    // Selects which of the merged lambda bodies runs.
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * Variant 0 needs a String. Any other value ignores p1 and returns the transition.
     */
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> handleTemplateString(p1 as String)
            else -> NavTransitions.composableTransition()
        }
}
