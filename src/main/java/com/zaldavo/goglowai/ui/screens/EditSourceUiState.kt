/*
 * Edit source load state: Preparing with optional progress, Ready with a resolved video URI and an
 * optional temporary path, or Failed.
 */
package com.zaldavo.goglowai.ui.screens

internal sealed interface EditSourceUiState {
    data class Preparing(val progressPercent: Int?) : EditSourceUiState
    data class Ready(
        val resolvedVideoUri: String,
        val temporaryInputPath: String?
    ) : EditSourceUiState

    object Failed : EditSourceUiState
}
