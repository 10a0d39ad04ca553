package com.zaldavo.goglowai.data

import java.io.Serializable

/**
 * 引导视频资源
 */
data class GuideVideo(
    val url: String = "",
    val cover: String = ""
) : Serializable
