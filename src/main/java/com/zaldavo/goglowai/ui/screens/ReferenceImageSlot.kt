/*
 * One reference image slot, either an add placeholder or an image held by its URI string.
 */
package com.zaldavo.goglowai.ui.screens

internal sealed interface ReferenceImageSlot {
    data object Add : ReferenceImageSlot
    data class Image(val uri: String) : ReferenceImageSlot
}
