package com.zaldavo.goglowai.data

import java.io.Serializable

/** Input requirements (format, aspect ratio, count, max size). */
data class InputConstraints(val allowedFormats: List<String> = emptyList(), val aspectRatio: String = "", val maxCount: Int = 1, val maxSize: Long = 0) : Serializable
