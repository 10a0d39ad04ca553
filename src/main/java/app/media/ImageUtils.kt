/*
 * Writes images into the device's shared media store and works out image formats and extensions
 * from URLs and file names. Both gallery savers insert a pending MediaStore row under DCIM/subDir
 * and write bytes into it. They then clear the pending flag and resolve the row back to a File
 * through getFilePathFromUri, deleting the row if an exception is thrown. getCompressFormat and
 * getImageExtension both rely on parseImageExtension, which accepts only jpg, jpeg, png, webp and
 * gif. The other helpers encode a bitmap to a plain file, render a Drawable to a Bitmap, ask for a
 * media scan and build log text for stream-close failures.
 */
@file:JvmName("ImageUtils")

package app.media

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import app.compose.runtime.MessageFormatter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * These three formatters build the log text used by the finally blocks below when closing a stream
 * throws.
 */
fun closeInputStreamMessage(e: IOException): String = MessageFormatter.format("关闭流失败: ", e.message)

fun closeOutputStreamMessage(e: IOException): String = MessageFormatter.format("关闭输出流失败: ", e.message)

fun closeOutputStreamFailedMessage(e: IOException): String = MessageFormatter.format("关闭输出流失败: ", e.message)

/**
 * Copies the file's bytes unchanged, so the extension only picks the MIME label and never converts
 * the data. Returns null when the row cannot be inserted, when no output stream is opened, or when
 * copying throws.
 */
fun copyFileToGallery(context: Context, file: File, subDir: String, displayName: String, extension: String): File? {
    // The match is case-insensitive, so "JPG" maps to image/jpeg, and an unlisted extension such
    // as "bmp" is also labelled image/jpeg.
    val mimeType = when (extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        else -> "image/jpeg"
    }
    
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + subDir)
        // A pending row stays hidden from other apps until the bytes are written and the flag is
        // reset below.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    
    // The external volume is used only when shared storage is mounted read-write; any other state
    // falls back to the internal collection.
    val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.INTERNAL_CONTENT_URI
    }
    
    // A null insert means no row exists yet, so the source file is never opened.
    val uri = context.getContentResolver().insert(collection, contentValues)
        ?: return null
    
    var outputStream: java.io.OutputStream? = null
    var inputStream: FileInputStream? = null
    
    return try {
        outputStream = context.getContentResolver().openOutputStream(uri)
        inputStream = FileInputStream(file)
        
        if (outputStream != null) {
            inputStream.copyTo(outputStream)
            
            // Clearing the values first makes the update send only IS_PENDING=0 rather than
            // rewriting the name, type and path.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.getContentResolver().update(uri, contentValues, null, null)
            
            // This can still be null after a successful save if the row has no readable DATA path.
            getFilePathFromUri(context, uri)
        } else {
            null
        }
    } catch (e: Exception) {
        Log.e("ImageUtils", e.toString(), e)
        // Deletes the partly written row so a failed copy leaves no pending entry behind.
        context.getContentResolver().delete(uri, null, null)
        null
    } finally {
        // Close failures are only logged and never thrown, so they do not change the value already
        // chosen by try or catch.
        try {
            outputStream?.close()
            inputStream?.close()
        } catch (e: IOException) {
            Log.e("ImageUtils", closeInputStreamMessage(e), e)
        }
    }
}

/**
 * A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new ARGB_8888
 * bitmap of its intrinsic size, which must be positive because createBitmap rejects zero or
 * negative sizes.
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }
    
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth,
        intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    
    val canvas = Canvas(bitmap)
    // Setting the bounds to the full canvas makes draw fill the whole bitmap.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    
    return bitmap
}

fun getCompressFormat(url: String, defaultFormat: Bitmap.CompressFormat): Bitmap.CompressFormat {
    val ext = parseImageExtension(url)?.lowercase() ?: return defaultFormat
    return when (ext) {
        "jpeg", "jpg" -> Bitmap.CompressFormat.JPEG
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> defaultFormat
    }
}

fun scanMediaFile(context: Context, file: File) {
    try {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.setData(Uri.fromFile(file))
        context.sendBroadcast(intent)
    } catch (e: Exception) {
        Log.e("ImageUtils", e.toString(), e)
    }
}

/**
 * Quality 90 affects JPEG and WEBP, while PNG is lossless. Returns false only when an exception is
 * thrown, for example when the file cannot be opened.
 */
fun saveBitmapToFile(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean {
    var fos: FileOutputStream? = null
    return try {
        fos = FileOutputStream(file)
        bitmap.compress(format, 90, fos)
        true
    } catch (e: Exception) {
        Log.e("ImageUtils", e.toString(), e)
        false
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            Log.e("ImageUtils", closeOutputStreamMessage(e), e)
        }
    }
}

/**
 * Follows the same pending-row steps as copyFileToGallery, but it encodes the bitmap straight into
 * the media-store stream. Every format except PNG and WEBP is labelled image/jpeg.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap, subDir: String, displayName: String, format: Bitmap.CompressFormat): File? {
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        val mimeType = when (format) {
            Bitmap.CompressFormat.PNG -> "image/png"
            Bitmap.CompressFormat.WEBP -> "image/webp"
            else -> "image/jpeg"
        }
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + subDir)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    
    val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.INTERNAL_CONTENT_URI
    }
    
    val uri = context.getContentResolver().insert(collection, contentValues)
        ?: return null
    
    var outputStream: java.io.OutputStream? = null
    return try {
        outputStream = context.getContentResolver().openOutputStream(uri)
        if (outputStream != null) {
            bitmap.compress(format, 90, outputStream)
            
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.getContentResolver().update(uri, contentValues, null, null)
            
            getFilePathFromUri(context, uri)
        } else {
            null
        }
    } catch (e: Exception) {
        Log.e("ImageUtils", e.toString(), e)
        context.getContentResolver().delete(uri, null, null)
        null
    } finally {
        try {
            outputStream?.close()
        } catch (e: IOException) {
            Log.e("ImageUtils", closeOutputStreamFailedMessage(e), e)
        }
    }
}

/**
 * Runs downloadAndSaveImage on the IO dispatcher so the calling thread is not blocked, and returns
 * its result as is.
 */
suspend fun saveBitmapInBackground(context: Context, url: String, format: Bitmap.CompressFormat): File? = withContext(Dispatchers.IO) {
    downloadAndSaveImage(context, url, format)
}

fun getImageExtension(url: String?, file: File? = null): String {
    // First try to get from URL
    if (url != null) {
        val ext = parseImageExtension(url)
        if (ext != null) {
            return ext
        }
    }
    // Then try to get from file
    if (file != null) {
        try {
            val fileName = file.getName()
            val dotIndex = fileName.lastIndexOf('.')
            // dotIndex > 0 rejects names such as ".png", and the upper bound rejects a trailing
            // dot such as "a.".
            if (dotIndex > 0 && dotIndex < fileName.length - 1) {
                val ext = fileName.substring(dotIndex + 1).lowercase()
                if (ext in setOf("jpg", "jpeg", "png", "webp", "gif")) {
                    return ext
                }
            }
        } catch (ignored: Exception) {
        }
    }
    // Default to jpg
    return "jpg"
}

/**
 * Returns a lowercased known image extension or null. The dot must follow the last slash, so
 * "h.com/img" yields nothing. It must also come before the last '?', so "img?f=a.png" is ignored.
 * A fragment stays attached, so "a.jpg#x" gives "jpg#x", which is rejected.
 */
fun parseImageExtension(url: String): String? {
    try {
        val lastDotIndex = url.lastIndexOf('.')
        val lastSlashIndex = url.lastIndexOf('/')
        val lastQuestionIndex = url.lastIndexOf('?')
        if (lastDotIndex > lastSlashIndex && (lastQuestionIndex == -1 || lastDotIndex < lastQuestionIndex)) {
            var ext = url.substring(lastDotIndex + 1)
            if (lastQuestionIndex != -1 && ext.contains("?")) {
                ext = ext.substring(0, ext.indexOf('?'))
            }
            val imgExt = arrayOf("jpg", "jpeg", "png", "webp", "gif").toSet()
            val lowerExt = ext.lowercase()
            return if (lowerExt in imgExt) lowerExt else null
        }
    } catch (ignored: Exception) {
    }
    return null
}

/**
 * Reads the DATA column of the first row and returns null when there is no cursor, no row, no such
 * column or an empty value; cursor.use closes the cursor afterwards.
 */
fun getFilePathFromUri(context: Context, uri: Uri): File? {
    try {
        val cursor = context.getContentResolver().query(uri, null, null, null, null)
            ?: return null
        
        var filePath: String? = null
        cursor.use {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex)
                }
            }
        }
        
        // isEmpty is true for null, so the !! is reached only with a non-empty path.
        return if (TextUtils.isEmpty(filePath)) null else File(filePath!!)
    } catch (e: Exception) {
        Log.e("ImageUtils", e.toString(), e)
        return null
    }
}
