/*
 * Turns a raw media-type string into one of two enum values.
 */
package com.zaldavo.goglowai.data

import java.util.Locale

enum class GuideMediaType {
    IMAGE,
    VIDEO,
    ;

    companion object {
        fun from(raw: String?): GuideMediaType {
            val t = raw?.trim()?.lowercase(Locale.ROOT)
            // Only "video", in any case and with surrounding spaces, gives VIDEO; null, blank or
            // any other text falls back to IMAGE.
            return if (t == "video") VIDEO else IMAGE
        }
    }
}
