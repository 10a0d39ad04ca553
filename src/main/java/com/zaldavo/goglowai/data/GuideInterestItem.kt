/*
 * Serializable interest entry pairing a title with a url; absent JSON keys decode as empty
 * strings.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuideInterestItem(
    @SerialName("title") val title: String = "",
    @SerialName("url") val url: String = "",
)
