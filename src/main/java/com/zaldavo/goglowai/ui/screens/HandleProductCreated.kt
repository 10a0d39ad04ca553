/*
 * Acts on a successful product creation. When the state holds a product URL, it clears the success
 * flag and opens that URL in the web view. When there is no URL, it shows the given success
 * message in a snackbar and clears the flag.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.CreateProductUiState
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel
import logging.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleProductCreated(
    createProductViewModel: CreateProductViewModel,
    onNavigateToWebView: (String) -> Unit,
    scope: CoroutineScope,
    createProductUiState: State<CreateProductUiState>,
    snackbarHostState: SnackbarHostState,
    productCreationSuccess: String
) {
    if (createProductUiState.value.isSuccess) {
        val productUrl = createProductUiState.value.productUrl
        productUrl?.let { url ->
            DebugFlags.log { "商品创建成功，跳转到WebView: $url" }
            // The flag is cleared before navigating, so a later call with the same state does
            // nothing.
            createProductViewModel.clearSuccess()
            onNavigateToWebView(url)
        } ?: run {
            scope.launch { snackbarHostState.showSnackbar(productCreationSuccess) }
            createProductViewModel.clearSuccess()
        }
    }
}
