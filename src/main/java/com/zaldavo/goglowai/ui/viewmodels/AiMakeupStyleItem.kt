package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp

/**
 * tags and prompt default to empty, so three fields are required.
 */
data class AiMakeupStyleItem(
    val imageUrl: String,
    val styleId: String,
    val title: String,
    val tags: List<String> = emptyList(),
    val prompt: String = "",
    val createdAt: Timestamp? = null
)
