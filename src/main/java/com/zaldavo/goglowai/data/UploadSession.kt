package com.zaldavo.goglowai.data

/**
 * 上传会话数据类
 */
data class UploadSession(
    val sessionId: String,
    val userId: String,
    val template: Template? = null,
    val uploadUrls: List<String>,
    val prompt: String? = null,
    val requiredCredit: Long? = null,
    val taskSubType: UploadSessionTaskSubType? = null,
    val frameTypes: List<FrameType>? = null,
    // 选中媒体的封面
    val coverUrl: String? = null,
    val videoMimeType: String? = null,
    val videoSize: Long = 0L,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0,
    val videoDurationMs: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    val lastError: String? = null,
    val retryCount: Int = 0
)
