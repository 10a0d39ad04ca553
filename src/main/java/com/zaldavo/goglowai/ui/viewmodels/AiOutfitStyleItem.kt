/*
 * Immutable value of an image URL, tag, title and optional Firebase Timestamp that defaults to
 * null; equality compares all four fields.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp

data class AiOutfitStyleItem(
    val imageUrl: String,
    val tag: String,
    val title: String,
    val createdAt: Timestamp? = null
){

}
