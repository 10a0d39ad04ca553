/*
 * Picks a cover Bitmap for a video at a content Uri and prefers the first candidate that
 * VideoFrameUtils.isMostlyDark accepts. On Android Q and later it tries the system thumbnail
 * first. After that come the embedded picture and then frames taken at times from
 * VideoFrameUtils.sampleTimestamps. When every candidate is dark, it returns the decoded embedded
 * picture, or else the first decoded frame. It returns null on an exception, and the retriever is
 * released in a finally block.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import logging.DebugFlags

internal class BestFrameExtractor(
    private val context: Context,
    private val uri: Uri,
    private val durationMs: Long,
) {
    suspend fun extractBestFrame(): Bitmap? {
        var best: Bitmap? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val systemThumb =
                try {
                    context.contentResolver.loadThumbnail(
                        uri,
                        Size(512, 512),
                        null,
                    )
                } catch (e: Exception) {
                    if (isDebugBuild()) {
                        Log.w(TAG, "系统视频缩略图加载失败", e)
                    }
                    null
                }
            // A dark system thumbnail is dropped and not kept as a fallback.
            if (systemThumb != null && !VideoFrameUtils.isMostlyDark(systemThumb)) {
                return systemThumb
            }
        }

        // The duration passed in is used only as the fallback duration below.
        val timeoutMs = durationMs
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)

            val embedded = retriever.embeddedPicture
            if (embedded != null) {
                val bmp = BitmapFactory.decodeByteArray(embedded, 0, embedded.size)
                if (bmp != null && !VideoFrameUtils.isMostlyDark(bmp)) {
                    return bmp
                }
                // A dark embedded picture is kept as the fallback, so no sampled frame can replace
                // it.
                if (bmp != null) best = bmp
            }

            val durStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration comes from the metadata when positive, else from durationMs, else 0.
            // For example, missing metadata with durationMs 10000 gives samples from 800,000 µs.
            val dur =
                durStr?.toLongOrNull()
                    ?.takeIf { it > 0L }
                    ?: timeoutMs.takeIf { it > 0L }
                    ?: 0L
            for (tUs in VideoFrameUtils.sampleTimestamps(dur)) {
                // When no frame comes back at the nearest sync frame, it falls back to the closest
                // exact frame.
                val frame =
                    retriever.getFrameAtTime(tUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?: retriever.getFrameAtTime(tUs, MediaMetadataRetriever.OPTION_CLOSEST)
                if (frame != null) {
                    if (best == null) best = frame
                    if (!VideoFrameUtils.isMostlyDark(frame)) return frame
                }
            }
            best
        } catch (e: Exception) {
            Log.e(TAG, "视频封面提取失败", e)
            // An error, for example from setDataSource, returns null and discards any dark
            // candidate found so far.
            null
        } finally {
            // Release errors are caught here, so they cannot replace the result being returned.
            try {
                retriever.release()
            } catch (e: Exception) {
                if (isDebugBuild()) {
                    Log.w(TAG, "释放 MediaMetadataRetriever 失败", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "VideoCoverExtractor"
    }
}

// Reads the cached debuggable flag, resolving it from the application info on first use.
private fun isDebugBuild(): Boolean {
    DebugFlags.debuggable?.let { return it }
    val debuggable = (DebugFlags.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
