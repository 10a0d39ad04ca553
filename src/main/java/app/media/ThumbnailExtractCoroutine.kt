/*
 * Rejects a blank URL before touching CodecLock, then extracts the frame inside runGuarded. The
 * result is also null when two calls are already active or the extraction throws.
 */
package app.media

import android.graphics.Bitmap
import android.util.Log

/**
 * 视频缩略图提取工具类
 * 提供从视频URL提取缩略图的功能
 */

class ThumbnailExtractCoroutine {

    /**
     * 异步从视频URL提取指定时间点的缩略图
     * @param videoUrl 视频URL
     * @param timeUs 时间点（微秒）
     * @return 提取的Bitmap，如果失败返回null
     */
    suspend fun loadPrivacyRegulations(videoUrl: String, timeUs: Long): Bitmap? {
        if (videoUrl.isBlank()) {
            Log.e("MiraLog", "❌ 视频URL为空")
            return null
        }

        return CodecLock.runGuarded {
            ThumbnailFrameCoroutine(videoUrl, timeUs).loadPrivacyRegulations()
        }
    }
}
