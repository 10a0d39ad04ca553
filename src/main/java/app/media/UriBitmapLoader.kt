package app.media

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UriBitmapLoader {
  /**
   * 图片加载：
   * - http/https 走 Coil 下载
   * - 其余交给本地加载
   */
  suspend fun load(context: Context, uri: Uri): ImageBitmap? {
    return try {
      // Case-sensitive prefix match on the whole string; every other scheme goes to the local
      // loader.
      val isHttp = uri.toString().startsWith("http://") || uri.toString().startsWith("https://")
      if (!isHttp) {
        // Local loads run on the caller's dispatcher; only URL downloads move to IO. The local
        // loader applies the EXIF orientation.
        return ExifBitmapUtils.loadOrientedBitmap(context.contentResolver, uri)?.asImageBitmap()
      }

      val urlString = uri.toString()
      withContext(Dispatchers.IO) { loadImageBitmapFromUrl(context, urlString) }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
      throw e
    } catch (e: Exception) {
      android.util.Log.e("ImageBitmapUtils", "加载图片失败: ${e.message}", e)
      null
    }
  }
}
