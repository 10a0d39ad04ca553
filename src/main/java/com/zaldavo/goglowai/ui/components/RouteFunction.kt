package com.zaldavo.goglowai.ui.components

import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.screens.ignoreTemplate
import com.zaldavo.goglowai.ui.screens.components.isRecentPhotoFiltered
import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation.I_2

// Shared function object; the selector picks which of the bundled lambdas runs.
class RouteFunction(@JvmField val selector: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            // Only List is checked; non-String elements fail later inside columnKey.
            0 -> columnKey(value as List<String>)
            1 -> ignoreTemplate(value as Template)
            2 -> isRecentPhotoFiltered(value as Photo)
            else -> {
                // The cast throws for a non-AnimatedContentTransitionScope argument even though the value is unused.
                value as AnimatedContentTransitionScope<*>
                I_2.c()
            }
        }
    }
}
