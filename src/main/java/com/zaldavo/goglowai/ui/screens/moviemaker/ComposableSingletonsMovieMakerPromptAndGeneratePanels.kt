/*
 * Holds one reusable composable lambda that shows the localized movie prompt hint as plain text.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object ComposableSingletonsMovieMakerPromptAndGeneratePanels {
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.enter_movie_prompt))
    }
}
