/*
 * Decodes an image from a content Uri and turns it upright according to its EXIF orientation tag.
 * The Uri is opened twice, once for the tag and once for the pixels, because each stream is
 * consumed by its reader.
 */
package app.media

import android.content.ContentResolver
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import java.io.IOException
import logging.DebugFlags

object ExifBitmapUtils {
    /**
     * Loads a bitmap from content Uri and applies EXIF orientation if needed.
     * Returns null if the Uri can't be opened or decoded.
     */
    fun loadOrientedBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap? {
        // Any failure reading the tag, or a null stream, is treated as normal orientation, so a
        // bad tag never blocks decoding.
        val orientation = try {
            contentResolver.openInputStream(uri)?.use { ins ->
                ExifInterface(ins).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            logExifFailure(uri, e)
            ExifInterface.ORIENTATION_NORMAL
        }

        val bitmap = try {
            contentResolver.openInputStream(uri)?.use { ins ->
                BitmapFactory.decodeStream(ins)
            }
        } catch (e: IOException) {
            null
        }
        val raw = bitmap ?: return null

        val matrix = Matrix()
        // Transpose and transverse combine a rotation with a horizontal mirror; orientations not
        // listed here return the decoded bitmap unchanged.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(270f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> return raw
        }

        // `createBitmap` maps the bounds through the matrix, so a 4000x3000 image tagged ROTATE_90
        // comes out 3000x4000; `true` enables filtering.
        return Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, matrix, true)
    }

    private fun logExifFailure(uri: Uri, e: Exception) {
        // Debug state is cached after the first lookup of the app's debuggable flag
        val debuggable = DebugFlags.debuggable ?: run {
            val appContext = DebugFlags.appContext
            val value = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.debuggable = value
            value
        }
        if (debuggable) Log.w("ExifBitmapUtils", "Failed to read EXIF orientation for uri=$uri", e)
    }
}
