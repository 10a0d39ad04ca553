/*
 * Copies an existing video file into a Lumora folder under the shared Movies directory and asks
 * the media scanner to index the copy. It returns the copy's file Uri, and any exception along the
 * way is logged and yields null. All of this work runs on the calling thread.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import logging.DebugFlags

class SaveVideoCoroutine(
    private val context: Context,
    private val videoFile: File,
    private val outputPreviewEnabled: String
) {
    fun run(): Uri? {
        return try {
            // 获取公共电影目录
            val moviesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Lumora")

            // The mkdirs result is not checked; if the folder still cannot be created, copyTo
            // throws and the catch returns null.
            if (!moviesDir.exists()) {
                moviesDir.mkdirs()
            }

            val destFile = File(moviesDir, outputPreviewEnabled)

            // outputPreviewEnabled is used as the copy's file name, and overwrite = true replaces
            // any existing file with that name.
            videoFile.copyTo(destFile, overwrite = true)

            // 通知媒体扫描器
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(destFile)
            context.sendBroadcast(intent)

            // 仅在debug模式下打印保存路径
            if (isDebuggable()) {
                Log.d("VideoUtils", "视频保存成功: ${destFile.absolutePath}")
            }
            Uri.fromFile(destFile)
        } catch (e: Exception) {
            Log.e("VideoUtils", "保存视频失败", e)
            null
        }
    }
}

/**
 * 是否为可调试构建：结果缓存在 DebugFlags 中，未缓存时根据应用的 FLAG_DEBUGGABLE 计算。
 */
private fun isDebuggable(): Boolean {
    val cached = DebugFlags.debuggable
    if (cached != null) {
        return cached
    }
    val context = DebugFlags.appContext
    val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
