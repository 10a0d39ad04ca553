/*
 * Downloads url into a new file under cacheDir/temp_videos through CachedVideoDownloader and
 * returns that file. It returns null when the downloader reports failure or anything throws.
 */
package app.media

import android.content.Context
import android.util.Log
import java.io.File

class ThumbnailSanitizeCoroutine(private val context: Context, private val url: String) {
    /**
     * 下载视频到本地临时文件
     * @return 本地文件，如果下载失败返回null
     */
    fun loadPrivacyRegulations(): File? {
        try {
            // 创建临时文件
            val tempDir = File(context.cacheDir, "temp_videos")
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            // The file name comes from the current time in milliseconds. When the download fails,
            // this method does not delete tempFile.
            val tempFile = File(tempDir, "temp_video_${System.currentTimeMillis()}.mp4")

            // 下载视频
            val downloadSuccess = CachedVideoDownloader.downloadVideoWithLog(context, url, tempFile)

            return if (downloadSuccess) {
                tempFile
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("VideoUtils", "下载视频失败: ${e.message}", e)
            return null
        }
    }
}
