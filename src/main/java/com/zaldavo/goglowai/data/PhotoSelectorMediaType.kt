/*
 * Two media kinds for the selector, parsed from text by from.
 */
package com.zaldavo.goglowai.data

enum class PhotoSelectorMediaType {
    IMAGE,
    VIDEO;

    companion object {
        /**
         * Matches names case-insensitively, so "video" gives VIDEO; null or unknown text falls
         * back to IMAGE.
         */
        fun from(s: String?): PhotoSelectorMediaType = entries.find { it.name.equals(s, ignoreCase = true) } ?: IMAGE
    }
}
