/*
 * Downloads an image through Coil's shared loader with memory and disk caching, and converts it to
 * a Compose ImageBitmap. It returns null on failure. Debug logging is gated by a debuggable check
 * that is computed once and cached in DebugFlags.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import logging.DebugFlags
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

suspend fun loadImageBitmapFromUrl(
    context: Context,
    imageUrl: String
): ImageBitmap? {
  return try {
    if (isDebuggable()) Log.d("ImageBitmapUtils", "开始加载图片: $imageUrl")

    // 使用 Coil 加载，启用内存与磁盘缓存
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()
    // A request that yields no drawable is logged and ends the function with null.
    val drawable = loader.execute(request).drawable
      ?: run {
        android.util.Log.e("ImageBitmapUtils", "加载图片失败，drawable 为空: $imageUrl")
        return null
      }
    val bitmap = drawable.toBitmap()
    if (isDebuggable()) Log.d("ImageBitmapUtils", "图片加载成功: $imageUrl")
    bitmap.asImageBitmap()

  } catch (e: kotlin.coroutines.cancellation.CancellationException) {
    // Cancellation is rethrown so the calling coroutine still stops, instead of being turned into
    // a null result.
    throw e
  } catch (e: Exception) {
    android.util.Log.e("ImageBitmapUtils", "加载图片异常: $imageUrl, ${e.message}", e)
    null
  }
}

/**
 * 是否为可调试构建；首次根据应用的 FLAG_DEBUGGABLE 计算并缓存。
 */
private fun isDebuggable(): Boolean {
  // If DebugFlags.appContext is null on the first call, false is cached and every later call keeps
  // returning it.
  DebugFlags.debuggable?.let { return it }
  val appContext = DebugFlags.appContext
  val debuggable = appContext != null &&
      (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
  DebugFlags.debuggable = debuggable
  return debuggable
}
