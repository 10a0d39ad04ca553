package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Suspends until the snackbar is dismissed, so the calling coroutine waits that long.
 */
internal suspend fun showErrorSnackbar(snackbarHostState: SnackbarHostState, error: String) {
    snackbarHostState.showSnackbar(
        message = error,
    )
}
