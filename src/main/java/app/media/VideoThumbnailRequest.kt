package app.media

/**
 * 视频缩略图请求信息
 */
data class VideoThumbnailRequest(
    val videoUrl: String,  // 视频URL
    val timeUs: Long       // 提取时间点（微秒）
)
