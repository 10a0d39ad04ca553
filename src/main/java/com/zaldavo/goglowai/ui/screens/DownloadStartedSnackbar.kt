/*
 * Shows the localized download-started message in the given snackbar host, suspending until that
 * snackbar is dismissed or times out.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.zaldavo.goglowai.R

internal suspend fun showDownloadStartedSnackbar(snackbarHostState: SnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(context.getString(R.string.download_started))
}
