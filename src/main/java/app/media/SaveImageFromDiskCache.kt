package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.util.Log
import app.logging.DebugFlags
import coil.ImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImageFromDiskCache(
    private val context: Context,
    private val imageUrl: String,
) {
    /**
     * Tries to copy the disk-cache entry for imageUrl. On a miss, a missing cache, a copy failure
     * or a null copy result, it falls back to saveBitmapInBackground and returns its result.
     */
    suspend fun saveImageFromDiskCache(): File? {
        return try {
            DebugFlags.d(TAG, SuppliersKtStrings(imageUrl, 0))
            // A new loader per call; a null diskCache skips straight to the fallback.
            val imageLoader = ImageLoader(context)
            val diskCache = imageLoader.diskCache
            diskCache?.let { cache ->
                val snapshot = cache.openSnapshot(imageUrl)
                if (snapshot == null) {
                    DebugFlags.d(TAG, DiskCacheMissSupplier(imageUrl, 0))
                } else {
                    try {
                        val diskCacheFile = snapshot.data.toFile()
                        DebugFlags.d(TAG, SuppliersKt(diskCacheFile, 0))
                        val targetFile = withContext(Dispatchers.IO) { copyImageToAlbum(context, diskCacheFile, imageUrl) }
                        // Closed after copying; on a null copy result it falls through to the
                        // fallback.
                        snapshot.close()
                        if (targetFile != null) {
                            val msgSupplier = SuppliersKtQuestion(targetFile, 0)
                            if (isDebugBuild()) {
                                Log.d(TAG, msgSupplier())
                            }
                            return targetFile
                        }
                    } catch (e: Exception) {
                        if (isDebugBuild()) {
                            Log.w(TAG, "磁盘缓存文件复制失败", e)
                        }
                        // The snapshot is closed here because the close after copying was not
                        // reached.
                        snapshot.close()
                    }
                }
            }

            val msgSupplier = DiskCacheFallbackSupplier(imageUrl, 0)
            if (isDebugBuild()) {
                Log.d(TAG, msgSupplier())
            }
            val compressFormat =
                getCompressFormat(
                    target = imageUrl,
                    default = Bitmap.CompressFormat.JPEG,
                )
            saveBitmapInBackground(
                context = context,
                target = imageUrl,
                compressFormat = compressFormat,
            )
        } catch (e: Exception) {
            // Any earlier exception, including one from the first fallback save, leads to one more
            // fallback attempt; an exception here reaches the caller.
            val msgSupplier = SuppliersKtAmpersand(e, 0)
            Log.e(TAG, msgSupplier(), e)
            val compressFormat =
                getCompressFormat(
                    target = imageUrl,
                    default = Bitmap.CompressFormat.JPEG,
                )
            saveBitmapInBackground(
                context = context,
                target = imageUrl,
                compressFormat = compressFormat,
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
