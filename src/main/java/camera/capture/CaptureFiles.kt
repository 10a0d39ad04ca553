package camera.capture

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A unique JPEG name from the current time, e.g. IMG_20250101_120000_123.jpg.
 */
fun imageFileName(): String =
    "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"

/**
 * Creates an empty file for the camera to write into, under the app's cache directory (which the
 * FileProvider shares). Returns null when the file cannot be created.
 */
fun createImageDownloadFile(context: Context): File? =
    try {
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        File(dir, imageFileName()).takeIf { it.createNewFile() || it.exists() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
