/*
 * Private helper that shows msg on the given SnackbarHostState, suspending until that snackbar is
 * dismissed or its action is taken.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showPaywallErrorSnackbar(snackbarHostState: SnackbarHostState, msg: String) {
    snackbarHostState.showSnackbar(msg)
}
