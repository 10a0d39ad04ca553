package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import app.logging.DebugFlags
import app.subscription.VideoReadyMessage
import app.ui.ThunkSupplier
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
        // Debug logs are written only in debuggable builds.
        if (isDebuggable()) Log.d("VideoUtils", DownloadStartMessage(videoUrl, 0).invoke())

        // 1. 检查缓存
        var videoFile: File? = withContext(Dispatchers.IO) {
            cachedVideoLookup(context, videoUrl)
        }

        // 2. 如果缓存没有，下载视频
        if (videoFile == null || !videoFile.exists()) {
            if (isDebuggable()) Log.d("VideoUtils", ItemsBuilder(videoUrl, 0).invoke())
            videoFile = withContext(Dispatchers.IO) {
                downloadVideo(context, videoUrl)
            }
            // A null or missing file after downloading returns null before anything is saved.
            if (videoFile == null || !videoFile.exists()) {
                Log.e("MiraLog", "视频下载失败")
                return null
            }
        } else {
            if (isDebuggable()) Log.d("VideoUtils", CachedVideoFoundMessage(videoFile, 0).invoke())
        }

        // ✅ 3. 保存到相册（MediaStore API，Android 10+）
        if (isDebuggable()) Log.d("VideoUtils", VideoReadyMessage(videoFile, 1).invoke())


        // Millisecond suffix keeps names apart across saves.
        val fileName = "goglow_video_${System.currentTimeMillis()}.mp4"

        // Q is API 29; older versions use the other save path.
        val uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            withContext(Dispatchers.IO) {
                saveVideoToMediaStore(context, videoFile, fileName)
            }
        } else {
            // 兼容旧版本
            withContext(Dispatchers.IO) {
                saveVideoCoroutine(context, videoFile, fileName)
            }
        }

        // 4. 删除临时文件
        try {
            // Runs whether the file came from the cache or a download, and even when the save
            // returned null.
            videoFile.delete()
        } catch (e: Exception) {
            if (isDebuggable()) Log.w("VideoUtils", DeleteFailedMessage(e, 0).invoke())
        }

        if (isDebuggable()) Log.d("VideoUtils", SavedUriMessage(uri, 0).invoke())

        // Null if the save step returned null without throwing.
        uri
    } catch (e: Exception) {
        Log.e("VideoUtils", ThunkSupplier(e, 2).invoke(), e)
        null
    }
}

/**
 * 是否为可调试构建；首次根据应用的 FLAG_DEBUGGABLE 计算并缓存。
 */
private fun isDebuggable(): Boolean {
    // Cached after the first call; if appContext is still null then, false stays cached.
    DebugFlags.debuggable?.let { return it }
    val appContext = DebugFlags.appContext
    val debuggable = appContext != null &&
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
