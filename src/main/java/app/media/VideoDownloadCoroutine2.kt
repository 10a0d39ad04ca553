/*
 * Gets a video file for a URL, first from a cache lookup and otherwise by download, then saves it
 * to the device gallery and returns the saved item's Uri. File work runs on the IO dispatcher.
 * Android 10 and newer use the MediaStore saver, and older versions use the other saver. Any
 * exception ends in a logged null result.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 下载并保存视频到相册
 *
 * @param context 应用上下文
 * @param videoUrl 视频 URL
 * @return 返回保存后的 URI，失败时返回 null
 */
suspend fun downloadAndSaveVideo(context: Context, videoUrl: String): android.net.Uri? {
    return try {
        if (isDebuggable()) Log.d("VideoUtils", "开始下载并保存视频: $videoUrl")

        // 1. 检查缓存
        var videoFile: File? = withContext(Dispatchers.IO) {
            CachedVideoLookup(context, videoUrl).checkAndGetCachedVideo()
        }

        // 2. 如果缓存没有，下载视频
        if (videoFile == null || !videoFile.exists()) {
            if (isDebuggable()) Log.d("VideoUtils", "缓存中没有视频，开始下载: $videoUrl")
            videoFile = withContext(Dispatchers.IO) {
                ThumbnailSanitizeCoroutine(context, videoUrl).loadPrivacyRegulations()
            }
            if (videoFile == null || !videoFile.exists()) {
                Log.e("MiraLog", "视频下载失败")
                return null
            }
        } else {
            if (isDebuggable()) Log.d("VideoUtils", "使用缓存视频: ${videoFile.absolutePath}")
        }

        // ✅ 3. 保存到相册（MediaStore API，Android 10+）
        if (isDebuggable()) Log.d("VideoUtils", "视频准备完成: ${videoFile.absolutePath}, 大小: ${videoFile.length()}")


        // The millisecond timestamp keeps names distinct; for example, 12345 gives
        // goglow_video_12345.mp4.
        val fileName = "goglow_video_${System.currentTimeMillis()}.mp4"

        val uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            withContext(Dispatchers.IO) {
                SaveVideoToMediaStore(context, videoFile, fileName).save()
            }
        } else {
            // 兼容旧版本
            withContext(Dispatchers.IO) {
                SaveVideoCoroutine(context, videoFile, fileName).run()
            }
        }

        // 4. 删除临时文件
        try {
            // The source file is deleted after saving, whether it came from the cache or the
            // download. A failed delete is only logged and does not change the returned Uri.
            videoFile.delete()
        } catch (e: Exception) {
            if (isDebuggable()) Log.w("VideoUtils", "删除临时文件失败: ${e.message}")
        }

        if (isDebuggable()) Log.d("VideoUtils", "视频已保存到相册: $uri")

        // This Uri is null whenever the chosen saver returned none, even though a video file was
        // obtained.
        uri
    } catch (e: Exception) {
        Log.e("VideoUtils", "下载并保存视频失败: ${e.message}", e)
        null
    }
}

/**
 * 是否为可调试构建；首次根据应用的 FLAG_DEBUGGABLE 计算并缓存。
 */
private fun isDebuggable(): Boolean {
    DebugFlags.debuggable?.let { return it }
    val appContext = DebugFlags.appContext
    val debuggable = appContext != null &&
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
