/*
 * Serializable guide settings whose fields all default, allowing construction with no arguments.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable

data class PhotoSelectGuideType(
    val isShowBeforePhotoSelect: Boolean = false,
    val guideId: String = ""
) : Serializable
