/*
 * Classification categories for photos, each carrying a label for display.
 */
package com.zaldavo.goglowai.data

enum class PhotoCategory(val displayName: String) {
    PORTRAIT("Portrait"),
    LANDSCAPE("Landscape"),
    UNKNOWN("Unknown")
}
