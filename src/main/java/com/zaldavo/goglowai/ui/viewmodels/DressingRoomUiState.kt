/*
 * Screen state holding outfit styles, credits text and a loading flag.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class DressingRoomUiState(
    val styles: List<AiOutfitStyleItem> = emptyList(),
    val credits: String = "N/A",
    val isLoading: Boolean = false
)
