/*
 * Copies an image file into the shared gallery under a timestamped name and returns the new File,
 * or null on failure. On Android 10 and later, copyFileToGallery does the work. On older versions
 * the code needs WRITE_EXTERNAL_STORAGE, copies into DCIM/GoGlow directly and then calls
 * scanMediaFile.
 */
package app.media

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File

class CopyImageToAlbum(
    val context: Context,
    val file: File,
    val fileName: String
) {
    fun copy(): File? {
        return try {
            val extension = getImageExtension(fileName, file)
            // The millisecond timestamp keeps names distinct, giving a name like
            // goglow_image_<millis>.png when the extension is png.
            val imageName = "goglow_image_${System.currentTimeMillis()}.$extension"
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                copyFileToGallery(context, file, "GoGlow", imageName, extension)
            } else {
                // Android 9及以下使用传统方法
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("ImageUtils", "保存到相册需要存储权限")
                    // Returning null here skips both the copy and the media scan.
                    return null
                }
                
                val galleryDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GoGlow")
                if (!galleryDir.exists()) {
                    galleryDir.mkdirs()
                }
                
                val targetFile = File(galleryDir, imageName)
                
                try {
                    // copyTo does not overwrite, so an existing file with the same name makes it
                    // throw and the method return null.
                    file.copyTo(targetFile)
                } catch (e: Exception) {
                    Log.e("ImageUtils", "复制文件到相册失败: ${e.message}", e)
                    return null
                }
                
                // 通知媒体库更新
                scanMediaFile(context, targetFile)
                // The copy in DCIM is returned, not the source file.
                targetFile
            }
        } catch (e: Exception) {
            // This outer catch also covers failures from the extension lookup and from the Android
            // 10+ path.
            Log.e("ImageUtils", "复制文件到相册失败: ${e.message}", e)
            null
        }
    }
}
