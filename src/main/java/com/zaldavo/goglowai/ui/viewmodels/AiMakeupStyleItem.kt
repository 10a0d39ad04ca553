package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp

/**
 * tag and prompt default to empty, so three fields are required.
 */
data class AiMakeupStyleItem(
    val imageUrl: String,
    val docId: String,
    val title: String,
    val tag: List<String> = emptyList(),
    val prompt: String = "",
    val createdAt: Timestamp? = null
)
