/*
 * Holds one guide media entry's url and an optional cover string.
 */
package com.zaldavo.goglowai.ui.components

internal data class GuideDisplayMediaItem(
    val url: String,
    val cover: String = ""
)
