/*
 * Preparation is either in progress with an optional percent, ready with a resolved URI, or failed
 * with its error.
 */
package com.zaldavo.goglowai.ui.screens

sealed interface VideoInputPreparationState {
    data class Preparing(
        val progressPercent: Int?,
    ) : VideoInputPreparationState

    data class Ready(
        val resolvedVideoUri: String,
    ) : VideoInputPreparationState

    data class Failed(
        val throwable: Throwable,
    ) : VideoInputPreparationState
}
