/*
 * Shares an image by copying its Coil disk-cache entry into a shared folder, exposing it through a
 * FileProvider URI and opening the system share chooser on the main thread. The function falls
 * back to `shareImage` on the IO dispatcher when the cache is missing or any step throws. The one
 * exception is a FileProvider URI failure, which returns false with no fallback.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.core.content.FileProvider
import coil.ImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags

/**
 * 直接从磁盘缓存分享图片（更高效）
 */
suspend fun shareImageFromDiskCache(
    context: Context,
    cacheKey: String,
    text: String
): Boolean {
    // Any exception thrown below falls back to shareImage on the IO dispatcher, so the
    // caller gets that result.
    try {
        DebugFlags.debug("ImageUtils") { "直接从磁盘缓存分享图片: $cacheKey" }

        // 获取 ImageLoader 并访问磁盘缓存
        val imageLoader = ImageLoader(context)
        val diskCache = imageLoader.diskCache

        if (diskCache == null) {
            DebugFlags.info("ImageUtils") { "磁盘缓存不可用，回退到下载方式" }
            return withContext(Dispatchers.IO) {
                shareImage(context, cacheKey, text)
            }
        }

        // 尝试从磁盘缓存获取文件
        val snapshot = diskCache.openSnapshot(cacheKey)
        // Every early exit before the copy returns the fallback's result instead of false.
        if (snapshot == null) {
            DebugFlags.info("ImageUtils") { "缓存快照不存在，回退到下载方式" }
            return withContext(Dispatchers.IO) {
                shareImage(context, cacheKey, text)
            }
        }

        val cacheFile = snapshot.data.toFile()

        // 复制缓存文件到分享目录
        val sharedDir = File(context.cacheDir, "shared_images")
        if (!sharedDir.exists()) {
            sharedDir.mkdirs()
        }

        val extension = getImageExtension(cacheKey)

        // The name carries a millisecond timestamp, and `copyTo` does not overwrite, so two shares
        // in the same millisecond make the copy throw and take the outer fallback.
        val sharedFile = File(sharedDir, "glimmer_shared_${System.currentTimeMillis()}.$extension")
        try {
            cacheFile.copyTo(sharedFile)
        } finally {
            snapshot.close()
        }

        val contentUri = try {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                sharedFile
            )
        } catch (e: Exception) {
            Log.e("ImageUtils", "创建 FileProvider URI 失败", e)
            return false
        }

        withContext(Dispatchers.Main) {
            // Unknown extensions default to JPEG; for example "PNG" lowercases to "png" and gives
            // image/png, while "bmp" gives image/jpeg.
            val mimeType = when (extension.lowercase()) {
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "webp" -> "image/webp"
                "gif" -> "image/gif"
                else -> "image/jpeg"
            }

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, contentUri)
                putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(intent, "Share Image")
            // NEW_TASK is needed because `context` need not be an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }

        // Debug state is cached after the first lookup of the app's debuggable flag
        val debuggable = DebugFlags.debuggable ?: run {
            val appContext = DebugFlags.appContext
            val value = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.debuggable = value
            value
        }
        if (debuggable) {
            Log.d("ImageUtils", "从磁盘缓存分享图片成功")
        }
        return true

    } catch (e: Exception) {
        Log.e("ImageUtils", "从磁盘缓存分享图片失败", e)
        // 回退到下载方式
        return withContext(Dispatchers.IO) {
            shareImage(
                context = context,
                imageUrl = cacheKey,
                text = text
            )
        }
    }
}
