package com.zaldavo.goglowai.data

/**
 * 任务进度信息
 */
data class TaskProgress(
    val progress: Float,      // 进度
    val message: String,      // 进度描述
    val error: String? = null // 错误信息（可选）
)
