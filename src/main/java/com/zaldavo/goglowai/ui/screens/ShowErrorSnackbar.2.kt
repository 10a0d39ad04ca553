package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    error: String,
) {
    // Suspends until dismissed or timed out; shows a dismiss action.
    snackbarHostState.showSnackbar(error, withDismissAction = true)
}
