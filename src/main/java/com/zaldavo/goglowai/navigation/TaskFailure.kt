package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Failure screen of one generation task.
 */
@Serializable
data class TaskFailure(val taskId: String)
