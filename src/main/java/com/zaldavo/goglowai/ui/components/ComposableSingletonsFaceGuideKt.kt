/*
 * Shows FaceGuide in a full-size box inset by 16 dp on every side.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsFaceGuideKt {
    /** Face guide with its default arguments inside a padded full-size box. */
    internal val lambda1: @Composable (() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp)
        ) {
            // No arguments are passed, so any parameters FaceGuide declares must have defaults,
            // and changing those defaults changes what this box shows.
            FaceGuide()
        }
    }
}
