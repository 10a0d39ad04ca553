/*
 * Loads an image through Coil with memory and disk caching enabled, converts the resulting
 * drawable to a bitmap and hands it to SaveImageToAlbumCoroutine on the IO dispatcher. It returns
 * the saved File, or null on any failure. Debug-only logging is gated by a flag computed once from
 * the app's debuggable bit and kept in DebugFlags.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.util.Log
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags

suspend fun downloadAndSaveImage(
    context: Context,
    imageUrl: String,
    format: Bitmap.CompressFormat
): File? {
    // Exceptions from loading, conversion or saving are logged and turned into null, so callers
    // see a single failure value.
    return try {
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        if (isDebugLoggingEnabled()) {
            Log.d("ImageUtils", "从缓存加载图片: $imageUrl")
        }
        val result = imageLoader.execute(request)
        val drawable = result.drawable
        if (drawable == null) {
            Log.e("ImageUtils", "从缓存加载图片失败")
            // A return inside the try exits the whole function, so the save step is skipped.
            return null
        }
        if (isDebugLoggingEnabled()) {
            Log.d("ImageUtils", "从缓存成功获取图片，开始保存到相册")
        }
        // Drawable 转 Bitmap
        val bitmap = drawable.toBitmap()
        // The caller's format goes to getCompressFormat together with the URL, and the saver
        // receives that result rather than format itself.
        val compressFormat = getCompressFormat(imageUrl, format)
        withContext(Dispatchers.IO) {
            SaveImageToAlbumCoroutine(
                context,
                null,
                compressFormat,
                bitmap
            ).save() as File?
        }
    } catch (e: Exception) {
        Log.e("ImageUtils", "下载并保存图片失败: ${e.message}", e)
        null
    }
}

// 调试日志开关：首次按应用的 debuggable 标志计算并缓存
private fun isDebugLoggingEnabled(): Boolean {
    // Once set, the cached value is reused on every call. If appContext is still null on the first
    // call, false is cached and later calls keep it.
    DebugFlags.isDebuggable?.let { return it }
    val appContext = DebugFlags.appContext
    val enabled = appContext != null &&
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.isDebuggable = enabled
    return enabled
}
