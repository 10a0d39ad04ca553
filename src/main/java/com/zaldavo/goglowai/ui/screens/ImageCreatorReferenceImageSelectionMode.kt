/*
 * Two reference-image selection modes; the constants carry no data or behaviour of their own.
 */
package com.zaldavo.goglowai.ui.screens

enum class ImageCreatorReferenceImageSelectionMode {
    FULL_SELECTION,
    REMAKE_LIMIT_BY_REMAINING
}
