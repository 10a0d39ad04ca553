/*
 * One hair color entry: image URL, title, optional Firebase timestamp.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp

data class AiHairColorItem(
    val imageUrl: String,
    val title: String,
    val createdAt: Timestamp? = null
)
