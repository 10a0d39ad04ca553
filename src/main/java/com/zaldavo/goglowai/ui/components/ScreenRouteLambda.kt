package com.zaldavo.goglowai.ui.components

import animation.AnimatedContentScope2
import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.ui.screens.ignoreTextChange
import com.zaldavo.goglowai.ui.screens.ignoreTitle

/** Shared callback; [d] selects which screen action runs. */
class ScreenRouteLambda(private val d: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p to its own type, so a d paired with the wrong argument throws.
     */
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> {
            val b = p as Banner
            noopBannerClick(b)
        }
        1 -> (p as String).ignoreTitle()
        2 -> (p as String).ignoreTextChange()
        else -> {
            p as AnimatedContentScope2
            null
        }
    }
}
