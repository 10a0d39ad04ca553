/*
 * Shows a pending product-creation error once: it is logged, shown in a snackbar launched on the
 * given scope, and then cleared in the view model.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.CreateProductUiState
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleCreateProductError(
    createProductUiState: State<CreateProductUiState>,
    scope: CoroutineScope,
    createProductViewModel: CreateProductViewModel,
    snackbarHostState: SnackbarHostState
) {
    createProductUiState.value.error?.let { error ->
        Log.e("MiraLog", "创建商品失败: $error")
        scope.launch { snackbarHostState.showSnackbar(error) }
        // Clearing right away means the next call finds no error, so the same message is not shown
        // twice.
        createProductViewModel.clearError()
    }
}
