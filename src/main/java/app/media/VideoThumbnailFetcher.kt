/*
 * Supplies Coil with video thumbnails cached as JPEG files under the app cache. fetch parses the
 * request URL with VideoThumbnailUrlParser, derives a file name from the video URL and time, and
 * serves an existing non-empty file straight from disk. Otherwise it extracts a frame through
 * extractWithRetry on the IO dispatcher and writes it with saveBitmap. It then returns the file,
 * or the in-memory bitmap if nothing was written. ThumbnailFactory decides which data reaches this
 * fetcher.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import logging.DebugFlags
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path.Companion.toOkioPath

class VideoThumbnailFetcher(
    private val url: String,
    private val options: Options,
) : Fetcher {

    /**
     * Hashes "<videoUrl>_<timeUs>" with MD5 into 32 hex characters, so each pair of URL and time
     * gets one fixed name. If MD5 is unavailable, non-alphanumeric characters become underscores:
     * "a/b.mp4" at 1000 gives "video_thumb_a_b_mp4_1000_1000".
     */
    private fun cacheFileName(timeUs: Long, videoUrl: String): String {
        val key = "${videoUrl}_$timeUs"
        return try {
            val md = java.security.MessageDigest.getInstance("MD5")
            val digest = md.digest(key.toByteArray())
            "video_thumb_${digest.joinToString("") { "%02x".format(it) }}"
        } catch (e: Exception) {
            "video_thumb_${key.replace(Regex("[^a-zA-Z0-9]"), "_")}_$timeUs"
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 85; failures are only logged, so callers must check the
     * file afterwards.
     */
    private fun saveBitmap(bitmap: Bitmap, file: File) {
        try {
            file.parentFile?.mkdirs()
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                out.flush()
            }
        } catch (e: Exception) {
            android.util.Log.e(
                "MiraLog",
                "Failed to save bitmap: ${file.absolutePath}",
                e,
            )
        }
    }

    /**
     * Ensures the video_thumbnails directory exists and, on every call, deletes files named
     * video_thumb_<digits>_<digits>.jpg. Names from cacheFileName do not match that pattern, so
     * the sweep leaves this class's own files alone. Any error during the sweep is ignored.
     */
    private fun cacheFile(fileName: String): File {
        val cacheDir = File(options.context.cacheDir, "video_thumbnails")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        try {
            // Delete cached files whose names match this pattern
            val regex = Regex("video_thumb_-?\\d+_\\d+\\.jpg")
            cacheDir
                .listFiles()
                ?.filter { regex.matches(it.name) }
                ?.forEach { it.delete() }
        } catch (_: Exception) {}
        return File(cacheDir, "$fileName.jpg")
    }

    override suspend fun fetch(): FetchResult? {
        // An unparseable URL throws here, outside the logging catch below.
        val info = VideoThumbnailUrlParser.parseVideoThumbnailUrl(url) ?: throw IllegalArgumentException("Invalid video thumbnail URL: $url")
        try {
            val fileName = cacheFileName(info.timeUs, info.videoUrl)
            val cacheFile = cacheFile(fileName)
            // A zero-length file counts as a miss and is deleted before extracting again.
            if (cacheFile.exists() && cacheFile.length() > 0) {
                DebugFlags.debug { "✅ [VideoThumbnail] 缓存命中: ${cacheFile.absolutePath}, 大小=${cacheFile.length()} bytes" }
                return SourceResult(source = ImageSource(file = cacheFile.toOkioPath(), fileSystem = FileSystem.SYSTEM), mimeType = "image/jpeg", dataSource = DataSource.DISK)
            }
            if (cacheFile.exists()) cacheFile.delete()
            val bitmap = try {
                extractWithRetry(info.videoUrl, info.timeUs, maxRetries = 1)
                    ?: throw Exception("Failed to extract video thumbnail after retries")
            } catch (e: java.util.concurrent.CancellationException) {
                throw e
            } catch (e: Exception) {
                android.util.Log.e("MiraLog", "❌ [VideoThumbnail] 提取缩略图失败: ${e.message}")
                throw e
            }
            try {
                saveBitmap(bitmap, cacheFile)
                // saveBitmap swallows its own errors, so an absent or empty file is the failure
                // signal. In that case the decoded bitmap is returned directly instead of a file
                // source.
                if (!cacheFile.exists() || cacheFile.length() == 0L) {
                    android.util.Log.e("MiraLog", "❌ [VideoThumbnail] 缓存保存失败")
                    return DrawableResult(drawable = BitmapDrawable(options.context.resources, bitmap), isSampled = false, dataSource = DataSource.DISK)
                }
            } catch (e: Exception) {
                android.util.Log.e("MiraLog", "❌ [VideoThumbnail] 保存缓存异常", e)
                throw e
            }
            return SourceResult(source = ImageSource(file = cacheFile.toOkioPath(), fileSystem = FileSystem.SYSTEM), mimeType = "image/jpeg", dataSource = DataSource.DISK)
        } catch (e: Exception) {
            android.util.Log.e("MiraLog", "❌ [VideoThumbnail] 获取缩略图失败: ${info.videoUrl}", e)
            throw e
        }
    }

    /**
     * Makes up to maxRetries attempts, waiting 2000 ms times the attempt number between them (2 s,
     * then 4 s with three attempts). A null result or an ordinary exception on a non-final attempt
     * is retried. With the maxRetries of 1 used by fetch, there is one attempt and no delay.
     */
    private suspend fun extractWithRetry(videoUrl: String, timeUs: Long, maxRetries: Int): Bitmap? {
        repeat(maxRetries) { attempt ->
            try {
                val result = withContext(Dispatchers.IO) {
                    ThumbnailExtractCoroutine().loadPrivacyRegulations(videoUrl, timeUs)
                }
                if (result != null) return result
                if (attempt < maxRetries - 1) kotlinx.coroutines.delay(2000L * (attempt + 1))
            } catch (e: Exception) {
                val msg = e.message ?: ""
                // Retriever/decoder failures are not retried
                val isJniError = msg.contains("JNI") || msg.contains("MediaCodec") || msg.contains("IllegalStateException")
                if (isJniError) {
                    android.util.Log.e("MiraLog", "❌ [VideoThumbnail] Retriever 异常: ${e.javaClass.simpleName}")
                    throw e
                }
                if (attempt == maxRetries - 1) throw e
                kotlinx.coroutines.delay(2000L * (attempt + 1))
            }
        }
        return null
    }

    /**
     * Converts any data to its string form and returns null, so Coil moves on to other fetchers,
     * when the URL does not parse or its video part ends in a common image extension, compared
     * case-insensitively.
     */
    class ThumbnailFactory : Fetcher.Factory<Any> {
        override fun create(data: Any, options: Options, imageLoader: ImageLoader): Fetcher? {
            val url = data.toString()
            val info = VideoThumbnailUrlParser.parseVideoThumbnailUrl(url)
            if (info != null) {
                val videoUrlLower = info.videoUrl.lowercase()
                val isImage = videoUrlLower.endsWith(".jpg") || videoUrlLower.endsWith(".jpeg") || videoUrlLower.endsWith(".png") || videoUrlLower.endsWith(".gif") || videoUrlLower.endsWith(".webp") || videoUrlLower.endsWith(".bmp")
                if (isImage) {
                    DebugFlags.info { "⏭️ [VideoThumbnail] 跳过图片资源: ${info.videoUrl}" }
                    return null
                }
            } else {
                return null
            }
            return VideoThumbnailFetcher(url, options)
        }
    }
}
