/*
 * Loads an image by URL with Coil and writes it as a bitmap into a shared_images folder under the
 * cache directory. It then exposes the file through a FileProvider URI and opens the system share
 * chooser with the image and the text. It returns true only when the chooser activity starts, and
 * each exception caught here is logged and turned into false.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log

import androidx.core.content.FileProvider

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareImage(context: Context, imageUrl: String, text: String): Boolean {
    return try {
        // 1. 通过 Coil 加载图片（启用内存和磁盘缓存）
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()

        // execute suspends until the request completes, and a null drawable means nothing usable
        // was loaded.
        val result = imageLoader.execute(request)
        val drawable = result.drawable

        if (drawable == null) {
            Log.e("ImageUtils", "从缓存加载图片失败，无法分享")
            return false
        }

        // 2. 将 Drawable 转换为 Bitmap
        val bitmap = drawable.toBitmap()

        // 3. 保存到应用缓存目录（保持原始格式）
        val sharedDir = File(context.cacheDir, "shared_images")
        if (!sharedDir.exists()) {
            sharedDir.mkdirs()
        }

        // 4. 根据原始图片 URL 确定文件扩展名和压缩格式
        val fileExtension = getImageExtension(imageUrl)
        // The millisecond timestamp gives each share its own file name, so an earlier shared file
        // is not overwritten.
        val imageFile = File(sharedDir, "goglow_shared_${System.currentTimeMillis()}.$fileExtension")
        
        FileOutputStream(imageFile).use { out ->
            val compressFormat = getCompressFormat(imageUrl, Bitmap.CompressFormat.JPEG)
            // 根据格式确定质量
            // PNG 使用 100 质量（无损），其他格式使用 90 质量（高质量但压缩）
            val quality = if (compressFormat == Bitmap.CompressFormat.PNG) {
                100 // PNG 是无损格式，使用最高质量
            } else {
                90  // 有损格式，使用高质量以平衡文件大小和清晰度
            }
            bitmap.compress(compressFormat, quality, out)
        }

        // 5. 生成 URI
        val imageUri = try {
            // The authority must match a provider declared as the package name plus .fileprovider.
            // A mismatch, or a file outside its configured paths, throws here and ends the share
            // with false.
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", imageFile)
        } catch (e: Exception) {
            Log.e("ImageUtils", "创建图片URI失败: ${e.message}", e)
            return false
        }

        // 6. 分享（必须在主线程执行）
        val shared = withContext(Dispatchers.Main) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                putExtra(Intent.EXTRA_TEXT, text)
                // Read permission on the URI lets the receiving app open the cached file without
                // any file access of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(shareIntent, "Share Image")
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            try {
                context.startActivity(chooser)
                true
            } catch (e: Exception) {
                Log.e("ImageUtils", "启动分享Activity失败: ${e.message}", e)
                false
            }
        }

        return shared
    } catch (e: Exception) {
        Log.e("ImageUtils", "保存并分享图片失败: ${e.message}", e)
        return false
    }
}
