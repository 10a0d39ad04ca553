/*
 * Configuration for one guide type, decoded with kotlinx.serialization: a type string, lists of
 * gender, age and user-source strings, and GuideInterestItem entries.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes; the key user_source maps to
 * userSource through its SerialName.
 */
@Serializable
data class GuideTypeConfig(
    @SerialName("type") val type: String = "",
    @SerialName("gender") val gender: List<String> = emptyList(),
    @SerialName("age") val age: List<String> = emptyList(),
    @SerialName("interests") val interests: List<GuideInterestItem> = emptyList(),
    @SerialName("user_source") val userSource: List<String> = emptyList(),
)
