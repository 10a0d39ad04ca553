/*
 * Holds one selectable style: an identifier, an image URL and a title.
 */
package com.zaldavo.goglowai.ui.screens

data class InterestStyle(
    val id: String,
    val imageUrl: String,
    val title: String
)
