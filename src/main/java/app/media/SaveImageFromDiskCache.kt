/*
 * Saves an image identified by its URL to a File and prefers Coil's disk cache to a new download.
 * It opens a cache snapshot keyed by the URL and copies the cached file through CopyImageToAlbum
 * on the IO dispatcher. With no disk cache, no snapshot, a null copy or a copy error that is not
 * cancellation, it falls back to saveBitmapInBackground. That call gets a format from
 * getCompressFormat with JPEG as the default. Coroutine cancellation is rethrown and never turned
 * into a fallback.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.util.Log
import logging.DebugFlags
import coil.ImageLoader
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImageFromDiskCache(
    private val context: Context,
    private val imageUrl: String,
) {
    suspend fun saveImageFromDiskCache(): File? {
        return try {
            DebugFlags.d(TAG) { "尝试从磁盘缓存保存图片: $imageUrl" }
            // A new loader is built on each call, and when it reports no disk cache the whole
            // cache branch is skipped.
            val imageLoader = ImageLoader(context)
            val diskCache = imageLoader.diskCache
            diskCache?.let { cache ->
                val snapshot = cache.openSnapshot(imageUrl)
                if (snapshot == null) {
                    DebugFlags.d(TAG) { "磁盘缓存中没有该图片: $imageUrl" }
                } else {
                    try {
                        val diskCacheFile = snapshot.data.toFile()
                        DebugFlags.d(TAG) { "找到磁盘缓存文件: ${diskCacheFile.absolutePath}" }
                        // The copy runs on the IO dispatcher while the snapshot stays open, so the
                        // cached file cannot be removed underneath it.
                        val targetFile = withContext(Dispatchers.IO) { CopyImageToAlbum(context, diskCacheFile, imageUrl).copy() }
                        // The snapshot is closed before the null check, so a null copy falls
                        // through to the download path with the snapshot already closed.
                        snapshot.close()
                        if (targetFile != null) {
                            val msgSupplier = { "从磁盘缓存保存图片成功: ${targetFile.absolutePath}" }
                            if (isDebugBuild()) {
                                Log.d(TAG, msgSupplier())
                            }
                            return targetFile
                        }
                    } catch (e: Exception) {
                        if (isDebugBuild()) {
                            Log.w(TAG, "磁盘缓存文件复制失败", e)
                        }
                        snapshot.close()
                        // The snapshot is closed before cancellation is rethrown, and other copy
                        // errors fall through to the download fallback below.
                        if (e is CancellationException) throw e
                    }
                }
            }

            val msgSupplier = { "磁盘缓存不可用，回退到下载方式: $imageUrl" }
            if (isDebugBuild()) {
                Log.d(TAG, msgSupplier())
            }
            val compressFormat =
                getCompressFormat(
                    url = imageUrl,
                    defaultFormat = Bitmap.CompressFormat.JPEG,
                )
            // On this path the method returns whatever the fallback save returns, which may be
            // null.
            saveBitmapInBackground(
                context = context,
                url = imageUrl,
                format = compressFormat,
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any earlier exception other than cancellation, including one from the first fallback
            // save, leads to one more fallback attempt; an exception here reaches the caller.
            val msgSupplier = { "从磁盘缓存保存图片失败: ${e.message}" }
            // This is logged in every build type, unlike the debug-only messages in the cache
            // path.
            Log.e(TAG, msgSupplier(), e)
            val compressFormat =
                getCompressFormat(
                    url = imageUrl,
                    defaultFormat = Bitmap.CompressFormat.JPEG,
                )
            saveBitmapInBackground(
                context = context,
                url = imageUrl,
                format = compressFormat,
            )
        }
    }

    companion object {
        private const val TAG = "ImageUtils"
    }
}

// Reads the cached debuggable flag, resolving it from the application info on first use.
private fun isDebugBuild(): Boolean {
    DebugFlags.debuggable?.let { return it }
    val debuggable = (DebugFlags.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
