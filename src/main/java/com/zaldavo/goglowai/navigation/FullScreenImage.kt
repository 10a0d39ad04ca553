package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Full-screen viewer of a task's result images, opened at imageIndex (the first image when
 * omitted).
 */
@Serializable
data class FullScreenImage(
    val taskId: String,
    val imageIndex: Int = 0
)
