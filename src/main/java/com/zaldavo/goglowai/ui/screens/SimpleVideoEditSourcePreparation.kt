/*
 * Runs the coordinator and mirrors its callbacks into Compose state. Preparing keeps its percent,
 * and Failed maps to the Failed UI state. Ready becomes a Ready state with no temporary path,
 * unless the same URI is already Ready. When prepare returns, the state is replaced by a Ready
 * that carries the temporary input path. Any exception is logged and sets Failed.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState

internal suspend fun prepareEditSource(
    coordinator: SimpleVideoEditSourcePreparationCoordinator,
    videoUri: String,
    editSourceUiState: MutableState<EditSourceUiState>
) {
    try {
        val resolvedVideoInput = coordinator.prepare(videoUri) { state ->
            editSourceUiState.value = when (state) {
                is VideoInputPreparationState.Preparing -> EditSourceUiState.Preparing(state.progressPercent)
                is VideoInputPreparationState.Ready -> {
                    // When the URI matches, the existing object is reused, so its temporary path
                    // is kept instead of being reset to null.
                    val currentState = editSourceUiState.value
                    if (
                        currentState is EditSourceUiState.Ready &&
                        currentState.resolvedVideoUri == state.resolvedVideoUri
                    ) {
                        currentState
                    } else {
                        EditSourceUiState.Ready(state.resolvedVideoUri, null)
                    }
                }

                is VideoInputPreparationState.Failed -> EditSourceUiState.Failed
            }
        }
        // The callback's Ready has no temporary path, so this final assignment takes it from the
        // returned input.
        editSourceUiState.value = EditSourceUiState.Ready(
            resolvedVideoUri = resolvedVideoInput.resolvedVideoUri,
            temporaryInputPath = resolvedVideoInput.temporaryInputPath
        )
    } catch (error: Exception) {
        Log.e("SimpleVideoEditScreen", "视频源准备失败", error)
        editSourceUiState.value = EditSourceUiState.Failed
    }
}
