/*
 * Captures into a newly inserted MediaStore image row. createImageUri inserts the row, loadResult
 * polls it until its DATA path names a non-empty file, and onCaptureCanceled deletes the row.
 * Queries run on IO and the rest runs on Default. Errors are printed and turned into null or
 * ignored, not rethrown.
 */
package camera.capture

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

data class MediaStoreCameraStrategy(override val extra: Bundle) : CameraStrategy {

    override suspend fun loadResult(context: Context, uri: Uri): CaptureResult? {
        return withContext(Dispatchers.Default) {
            // Poll up to 10 times, 50 ms apart.
            repeat(10) {
                val result = loadMediaResult(context, uri)
                if (result != null) return@withContext result
                // The delay also follows the tenth failed query, so giving up costs about 500 ms
                // of waiting plus query time.
                delay(50)
            }
            return@withContext null
        }
    }

    /**
     * Returns a result only when the row exists, its DATA path is non-empty, and that file exists
     * with a nonzero length. Otherwise it returns null so the caller polls again.
     */
    private suspend fun loadMediaResult(context: Context, uri: Uri): CaptureResult? {
        return withContext(Dispatchers.IO) {
            try {
                val contentResolver = context.contentResolver
                val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE)
                contentResolver.query(uri, projection, null, null, null)?.use {
                    // If the cursor has no row for this uri, the result is null.
                    if (!it.moveToFirst()) return@use null
                    val displayNameColumn = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val cacheFileColumn = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    val mimeColumn = it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                    // A missing column (index -1) or a null value falls back to an empty name or
                    // path, and to a JPEG mime type.
                    val displayName = if (displayNameColumn < 0) "" else it.getString(displayNameColumn) ?: ""
                    val cache = if (cacheFileColumn < 0) "" else it.getString(cacheFileColumn) ?: ""
                    val mime = if (mimeColumn < 0) "image/jpeg" else it.getString(mimeColumn) ?: "image/jpeg"
                    if (cache.isNotEmpty()) {
                        val cacheFile = File(cache)
                        // A zero-length file counts as not written yet, so polling continues.
                        if (cacheFile.exists() && cacheFile.length() > 0) {
                            return@use CaptureResult(uri, cache, displayName, mime)
                        }
                    }
                    return@use null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override suspend fun createImageUri(context: Context): Uri? {
        return withContext(Dispatchers.Default) {
            try {
                val fileName = withContext(Dispatchers.Default) { imageFileName() }
                try {
                    val imageDetails = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    }
                    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    // The result is the new row's uri, or null when insert returns null or throws.
                    context.contentResolver.insert(collection, imageDetails)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override suspend fun onCaptureCanceled(context: Context, uri: Uri) {
        withContext(Dispatchers.Default) {
            try {
                // Deletes the reserved row so that a canceled capture leaves no empty entry
                // behind. Failures are only logged.
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
