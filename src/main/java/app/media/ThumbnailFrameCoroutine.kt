/*
 * Reads one frame from a video with MediaMetadataRetriever. An http(s) URL is opened as a remote
 * source with request headers; anything else must be a readable local file. It asks for the sync
 * frame closest to timeUs and falls back to time 0 only when that call throws. The retriever is
 * released on every exit, early returns included.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File
import java.net.URL
import logging.DebugFlags

/**
 * 提取视频缩略图的可执行对象
 */
class ThumbnailFrameCoroutine(
    private val videoUrl: String,
    private val timeUs: Long
) {
    fun loadPrivacyRegulations(): Bitmap? {
        DebugFlags.trace { "开始提取视频缩略图: $videoUrl" }
        val retriever = MediaMetadataRetriever()

        try {
            // This prefix test also matches https; a string like "httpfoo" passes it but then
            // fails the URL check and returns null.
            if (videoUrl.startsWith("http")) {
                // 校验URL格式
                try {
                    URL(videoUrl)
                } catch (e: Exception) {
                    Log.e("MiraLog", "视频URL格式无效: $videoUrl", e)
                    return null
                }
                val headers = hashMapOf(
                    "User-Agent" to "LumoraApp/1.0",
                    "Connection" to "keep-alive",
                    "Accept" to "*/*",
                    "Accept-Encoding" to "identity"
                )
                // Exceptions from setDataSource are not caught in this method. When it is run
                // through ThumbnailExtractCoroutine, runGuarded turns them into null.
                retriever.setDataSource(videoUrl, headers)
            } else {
                val file = File(videoUrl)
                if (file.exists() && file.canRead()) {
                    retriever.setDataSource(videoUrl)
                } else {
                    DebugFlags.log { "视频文件不存在或不可读: $videoUrl" }
                    return null
                }
            }

            var bitmap: Bitmap? = null
            // A null frame returned without an exception is kept as it is; only a thrown exception
            // triggers the retry at time 0.
            try {
                bitmap = retriever.getFrameAtTime(
                    timeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
            } catch (e: Exception) {
                DebugFlags.warn { "指定时间点取帧失败，尝试取第0帧" }
                try {
                    bitmap = retriever.getFrameAtTime(
                        0,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                } catch (e: Exception) {
                    DebugFlags.warn { "取第0帧失败: ${e.message}" }
                }
            }

            if (bitmap != null) {
                DebugFlags.trace { "缩略图提取成功: $bitmap" }
            } else {
                DebugFlags.warn { "未能提取到缩略图" }
            }

            return bitmap
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                DebugFlags.warn { "释放MediaMetadataRetriever失败: ${e.message}" }
            }
        }
    }
}
