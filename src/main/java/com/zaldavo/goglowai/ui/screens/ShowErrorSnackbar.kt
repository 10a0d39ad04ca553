/*
 * Shows the given error text as a snackbar and suspends until it is dismissed.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    error: String,
) {
    snackbarHostState.showSnackbar(error)
}
