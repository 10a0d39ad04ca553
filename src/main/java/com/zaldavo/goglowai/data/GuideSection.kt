/*
 * Guide section holding text, image strings and GuideVideo entries; it implements
 * java.io.Serializable, unlike the kotlinx-annotated sibling classes.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable

data class GuideSection(
    val title: String = "",
    val description: String = "",
    val images: List<String> = emptyList(),
    val videos: List<GuideVideo> = emptyList(),
) : Serializable
