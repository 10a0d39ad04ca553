package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Progress screen that follows a task until it completes or fails.
 */
@Serializable
data class Generating(val taskId: String)
