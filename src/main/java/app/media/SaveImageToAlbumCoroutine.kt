/*
 * Writes a bitmap into the device photo album under a millisecond-timestamped name and returns the
 * saved File, or the result of saveBitmapToGallery on Android 10 and later. A missing storage
 * permission, a failed write or any exception gives null. The file extension comes from the mime
 * type when one maps, and from the compress format otherwise.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import java.io.File

class SaveImageToAlbumCoroutine(
    private val context: Context,
    private val mimeType: String?,
    private val format: Bitmap.CompressFormat,
    private val bitmap: Bitmap
) {

    fun save(): Any? {
        try {
            // The tag names the DCIM subfolder on older versions and is passed to
            // saveBitmapToGallery on newer ones.
            val tag = if (TextUtils.isEmpty("GoGlow")) context.packageName else "GoGlow"

            // Prefer the extension derived from the mime type, fall back to the compress format
            val extension = mimeType
                ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                ?: when (format) {
                    Bitmap.CompressFormat.PNG -> "png"
                    Bitmap.CompressFormat.WEBP -> "webp"
                    else -> "jpg"
                }

            val fileName = "goglow_image_${System.currentTimeMillis()}.$extension"
            // Below Android 10 the file is written straight into public DCIM, which needs
            // WRITE_EXTERNAL_STORAGE. From Android 10 on, saveBitmapToGallery handles the write.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                if (!hasPermission) {
                    Log.e("ImageUtils", "保存到相册需要存储权限")
                    return null
                }
                val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val targetDir = File(dcimDir, tag)
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                val targetFile = File(targetDir, fileName)
                if (saveBitmapToFile(bitmap, targetFile, format)) {
                    // Only after a successful write is the file passed to scanMediaFile and
                    // returned.
                    scanMediaFile(context, targetFile)
                    targetFile
                } else {
                    null
                }
            } else {
                saveBitmapToGallery(context, bitmap, tag, fileName, format)
            }
        } catch (e: Exception) {
            // Every exception is logged and turned into null, so callers cannot tell a failure's
            // cause from the return value.
            Log.e("ImageUtils", "保存图片到相册失败: ${e.message}", e)
            return null
        }
    }
}
