/*
 * Splits a video-thumb URL at its first question mark into the inner video URL and a time
 * parameter.
 */
package app.media

/**
 * 视频缩略图请求解析器
 */
object VideoThumbnailUrlParser {
    /**
     * 解析视频缩略图URL
     * 格式: video-thumb://{videoUrl}?time={timeUs}
     */
    fun parseVideoThumbnailUrl(url: String): VideoThumbnailRequest? {
        if (!url.startsWith("video-thumb://")) return null
        
        val urlWithoutScheme = url.substringAfter("video-thumb://")
        val parts = if (urlWithoutScheme.contains("?")) {
            val split = urlWithoutScheme.split("?", limit = 2)
            Pair(split[0], split.getOrNull(1))
        } else {
            Pair(urlWithoutScheme, null)
        }
        
        val videoUrl = parts.first
        val queryString = parts.second
        
        val timeUs = if (queryString != null) {
            val timeParam = queryString.split("&").firstOrNull { it.startsWith("time=") }
            // A missing or non-numeric time falls back to 0.
            timeParam?.substringAfter("time=")?.toLongOrNull() ?: 0L
        } else {
            0L
        }
        
        return VideoThumbnailRequest(videoUrl, timeUs)
    }
}
