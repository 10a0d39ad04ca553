/*
 * Checks whether a URL's video is fully held in the shared Media3 cache, as spans forming one
 * gap-free run from offset 0. If so, it has CachedVideoDownloader write the video to a new file
 * under cacheDir/temp_videos and returns that file. Missing spans, gaps, a zero total, a failed
 * download or any exception all yield null. Debug messages are logged only in debuggable apps.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import logging.DebugFlags as AppLog
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerManager
import java.io.File
import kotlin.jvm.internal.Ref

private const val TAG = "VideoUtils"

class CachedVideoLookup(private val context: Context, private val url: String) {
    suspend fun checkAndGetCachedVideo(): File? {
        try {
            val simpleCache = CachedVideoPlayerManager.getSimpleCache(context)
            val mediaItem = MediaItem.fromUri(url)
            // With no local configuration there is no URI to build the cache key from, so the
            // lookup ends with null.
            val uri = mediaItem.localConfiguration?.uri ?: return null
            val dataSpec = DataSpec(uri)
            val cachedSpans = simpleCache.getCachedSpans(CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec))
            if (cachedSpans.isEmpty()) {
                val message = { "缓存不存在: $url" }
                if (isDebugLoggingEnabled()) Log.d(TAG, message.invoke())
                return null
            }
            // Sorting by start offset is what lets the loop spot gaps, for example spans at 0
            // (length 100) and at 150 fail because 150 is not 100.
            val sortedSpans = cachedSpans.sortedWith { first, second -> compareValues(first.position, second.position) }
            val totalCachedBytes = Ref.LongRef()
            var nextPosition = 0L
            // The cached spans must form one contiguous range starting at position 0
            for (span in sortedSpans) {
                if (span.position != nextPosition) {
                    val message = { "缓存不完整，存在间隙: $url" }
                    if (isDebugLoggingEnabled()) Log.d(TAG, message.invoke())
                    return null
                }
                totalCachedBytes.element += span.length
                nextPosition = span.position + span.length
            }
            // A zero total, as from spans that are all empty, counts as not cached.
            if (totalCachedBytes.element > 0L) {
                val message = { "视频已完整缓存: $url, 大小: ${totalCachedBytes.element}字节" }
                if (isDebugLoggingEnabled()) Log.d(TAG, message.invoke())
                val tempDir = File(context.cacheDir, "temp_videos").apply { if (!exists()) mkdirs() }
                // The millisecond timestamp gives each call its own file name, and a failed
                // download falls through to null.
                val tempFile = File(tempDir, "cached_video_${System.currentTimeMillis()}.mp4")
                if (CachedVideoDownloader.downloadVideo(context, url, tempFile)) return tempFile
            }
            return null
        } catch (e: Exception) {
            val message = { "检查缓存失败: ${e.message}" }
            Log.e(TAG, message.invoke(), e)
            return null
        }
    }
}

// Debug logging is enabled only for debuggable builds; the result is cached in AppLog.
private fun isDebugLoggingEnabled(): Boolean {
    // A stored flag is returned at once; with no app context the result is false, and that false
    // is stored too.
    val cached = AppLog.debuggable
    if (cached != null) return cached
    val appContext = AppLog.appContext
    val debuggable = appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    AppLog.debuggable = debuggable
    return debuggable
}
