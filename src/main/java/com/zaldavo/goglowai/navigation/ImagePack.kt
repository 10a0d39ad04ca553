package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Image pack (several images or stickers) produced by one task.
 */
@Serializable
data class ImagePack(val taskId: String)
