package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Result screen of one generation task.
 */
@Serializable
data class TaskResult(val taskId: String)
