/*
 * Shows a pending remake failure from the task result state once: it is logged, shown in a
 * snackbar on the given scope, and then cleared in the view model so the next call finds no error.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.TaskResultUiState
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleRetryError(
    taskResultUiState: State<TaskResultUiState>,
    scope: CoroutineScope,
    taskResultViewModel: TaskResultViewModel,
    snackbarHostState: SnackbarHostState
) {
    taskResultUiState.value.error?.let { error ->
        Log.e("MiraLog", "重新制作失败: $error")
        scope.launch { snackbarHostState.showSnackbar(error) }
        taskResultViewModel.clearError()
    }
}
