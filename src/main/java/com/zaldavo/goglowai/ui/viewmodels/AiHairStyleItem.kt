/*
 * One hair style entry, like the color item plus a tag.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp

data class AiHairStyleItem(
    val imageUrl: String,
    val tag: String,
    val title: String,
    val createdAt: Timestamp? = null
)
