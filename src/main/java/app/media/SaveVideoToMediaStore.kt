/*
 * Publishes a local MP4 to MediaStore under Movies/GoGlow with the given display name and returns
 * its content Uri, or null on failure. The row is inserted with IS_PENDING set, the file bytes are
 * streamed into it, and then IS_PENDING is cleared. If any later step throws, the inserted row is
 * deleted.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import logging.DebugFlags
import java.io.File

class SaveVideoToMediaStore(
    val context: Context,
    val file: File,
    val displayName: String
) {
    fun save(): Uri? {
        // This is held outside the try so the catch knows which row to remove.
        var insertedUri: Uri? = null
        return try {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/GoGlow")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            // A null insert result returns null at once, with no log and nothing to clean up.
            val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            insertedUri = videoUri

            // use closes both streams even when the copy throws.
            resolver.openOutputStream(videoUri)?.use { output ->
                file.inputStream().use { input ->
                    input.copyTo(output)
                }
            }

            // Clearing the first values makes the update change only IS_PENDING, not the name,
            // type or path.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(videoUri, values, null, null)

            if (isDebugLoggingEnabled()) {
                Log.d("VideoUtils", "视频已保存到相册: $videoUri")
            }
            videoUri
        } catch (e: Exception) {
            Log.e("VideoUtils", "保存到相册失败: ${e.message}", e)
            // runCatching keeps a failing delete from throwing out of the catch; null is returned
            // either way.
            insertedUri?.let { uri -> runCatching { context.contentResolver.delete(uri, null, null) } }
            null
        }
    }

    // 仅在可调试构建中输出调试日志，结果缓存到 DebugFlags
    private fun isDebugLoggingEnabled(): Boolean {
        // Same caching as the downloader: a cached value wins, and a missing appContext caches
        // false.
        DebugFlags.isDebuggable?.let { return it }
        val appContext = DebugFlags.appContext
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }
}
