package app.media

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes an edited (cropped) photo into the app's cache, so that it can be previewed and uploaded
 * like any picked photo. Blocking: call it off the main thread.
 */
object SaveImageBitmapTask {
    private const val DIRECTORY = "cropped_photos"

    /** The file uri of the saved JPEG, or null when it could not be written. */
    fun save(context: Context, bitmap: ImageBitmap): Uri? {
        return try {
            val directory = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
            val file = File(directory, "crop_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { out ->
                if (!bitmap.asAndroidBitmap().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out)) {
                    return null
                }
            }
            Uri.fromFile(file)
        } catch (e: Exception) {
            Log.e("SaveImageBitmapTask", "保存裁剪图片失败", e)
            null
        }
    }
}
