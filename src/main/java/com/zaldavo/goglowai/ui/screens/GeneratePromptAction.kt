/*
 * Suspending action that wraps the input text's value, read at call time, in a request and passes
 * it to the view model's retrying prompt generation.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel

internal class GeneratePromptAction(
    private val viewModel: ImageCreatorViewModel,
    private val inputText: State<String>
) {
    suspend operator fun invoke() {
        val request = ImageCreatorViewModel.GeneratePromptRequest(inputText.value)
        viewModel.generatePromptWithRetry(request)
    }
}
