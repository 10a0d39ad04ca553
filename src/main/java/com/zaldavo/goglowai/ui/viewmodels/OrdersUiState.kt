package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.ShopifyOrder

/**
 * State of the paginated order list. orders holds only the pages shown so far; hasMore tells
 * whether more orders are held than shown, and isLoadingMore is set while the next page is added.
 */
data class OrdersUiState(
    val isLoading: Boolean = false,
    val orders: List<ShopifyOrder> = emptyList(),
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: String? = null
)
