package app.media

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片加载：
 * - http/https 走 Coil 下载
 * - 其余交给本地加载
 */
suspend fun loadUriBitmap(context: Context, uri: Uri): ImageBitmap? {
  return try {
    // Case-sensitive prefix match on the whole string; every other scheme goes to the local
    // loader.
    val isHttp = uri.toString().startsWith("http://") || uri.toString().startsWith("https://")
    if (!isHttp) {
      // Local loads run on the caller's dispatcher; only URL downloads move to IO.
      return loadImageBitmap(context, uri)
    }

    val urlString = uri.toString()
    withContext(Dispatchers.IO) { loadImageBitmapFromUrl(context, urlString) }
  } catch (e: Exception) {
    android.util.Log.e("ImageBitmapUtils", LoadImageFailedMessage(e, 0).invoke(), e)
    null
  }
}
