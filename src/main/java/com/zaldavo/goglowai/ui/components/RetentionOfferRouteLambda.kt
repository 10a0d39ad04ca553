/*
 * Four callbacks chosen by d: a sheet-state check, string and template handlers from the screens
 * package, and, for any other d, the retention offer content for the animated route.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.screens.handleTemplate
import com.zaldavo.goglowai.ui.screens.ignoreString
import app.navigation.ComposableFactory
import androidx.compose.material3.SheetValue

/** Shared callback; [d] selects which action runs. */
class RetentionOfferRouteLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (p as SheetValue).isExpandedState()
        1 -> (p as String).ignoreString()
        2 -> (p as Template).handleTemplate()
        else -> {
            // The cast only checks the argument; the scope itself goes unused.
            p as AnimatedContentTransitionScope<*>
            ComposableFactory.retentionOfferContent()
        }
    }
}
