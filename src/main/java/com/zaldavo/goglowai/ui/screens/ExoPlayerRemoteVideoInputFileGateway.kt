/*
 * Produces a local input file for a remote video URL, either by reusing a playback cache that
 * fully covers the video or by downloading through the cached data source.
 * copyIfPlaybackCacheComplete first checks that the cached spans start at zero, have no gaps and
 * reach the stored content length. downloadToFile copies without that check and forwards only
 * known percentages. Both run on Dispatchers.IO and use copyRemoteToFile, which streams 8 KB
 * chunks and deletes the target on any failure. Debug logging is gated by a flag that is computed
 * once and cached in DebugFlags.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.ContentMetadata
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags
import java.io.File

/**
 * [RemoteVideoInputFileGateway] 的实现，经 [CachedVideoPlayerManager] 的播放缓存与带缓存的数据源读取远程视频。
 */
@UnstableApi
class ExoPlayerRemoteVideoInputFileGateway(
    private val context: Context
) : RemoteVideoInputFileGateway {

    /**
     * 仅在可调试构建（ApplicationInfo.FLAG_DEBUGGABLE）中输出 debug/info 日志，判定结果缓存于 [DebugFlags]。
     */
    private val isDebuggable: Boolean
        get() = DebugFlags.debuggable ?: run {
            val ctx = DebugFlags.appContext
            // Without an app context this yields false, and that false is cached in DebugFlags and
            // reused on later reads as well.
            val dbg = ctx != null &&
                (ctx.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.debuggable = dbg
            dbg
        }

    override suspend fun copyIfPlaybackCacheComplete(
        remoteVideoUrl: String,
        targetFile: File
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val cache = CachedVideoPlayerManager.getSimpleCache(context)
            val dataSpec = DataSpec.Builder().setUri(remoteVideoUrl).build()
            // A lookup only hits if this matches the key the playback path stored spans under. No
            // custom key is set on this builder, so the URI string is used.
            val cacheKey = dataSpec.key ?: dataSpec.uri.toString()

            val spans = cache.getCachedSpans(cacheKey)
            if (spans.isEmpty()) {
                if (isDebuggable) Log.d(TAG, "播放缓存未命中: $remoteVideoUrl")
                return@withContext false
            }

            // 检测连续性（是否有空洞）
            val sorted = spans.sortedBy { it.position }
            // Holds the end of the gap-free prefix that starts at byte 0. For example, spans
            // (0,100) and (100,50) give 150, while a first span at 5 or a later one at 200 fails.
            var contiguous = 0L
            for (span in sorted) {
                val pos = span.position
                if (pos != contiguous) {
                    if (isDebuggable) Log.d(TAG, "播放缓存存在间隙: $remoteVideoUrl")
                    return@withContext false
                }
                contiguous += span.length
            }

            // 文件完整性兜底：content length 未知或缓存未覆盖到末尾 -> 播放缓存未完全镜像
            val contentLength = ContentMetadata.getContentLength(
                cache.getContentMetadata(cacheKey)
            )
            // An unset length is reported as C.LENGTH_UNSET (-1), so an unknown length counts as
            // incomplete just like a short prefix.
            if (contentLength <= 0 || contiguous < contentLength) {
                if (isDebuggable) Log.d(
                    TAG,
                    "播放缓存不完整，length=$contentLength cached=$contiguous"
                )
                return@withContext false
            }

            // 命中完整缓存 -> 经同一条缓存数据源把数据读到本地文件
            val copied = copyRemoteToFile(remoteVideoUrl, targetFile, contentLength) { /* 内部命中，不回报进度 */ }
            if (copied) {
                if (isDebuggable) Log.i(TAG, "已复用播放缓存作为裁剪输入: ${targetFile.absolutePath}")
            }
            copied
        } catch (e: Throwable) {
            Log.e(TAG, "检查播放缓存失败", e)
            false
        }
    }

    override suspend fun downloadToFile(
        remoteVideoUrl: String,
        targetFile: File,
        onProgress: (Int) -> Unit
    ): Boolean = withContext(Dispatchers.IO) {
        // An unknown progress (null) is not passed on; the caller only shows known percentages.
        copyRemoteToFile(remoteVideoUrl, targetFile, null) { percent -> percent?.let(onProgress) }
    }

    /**
     * 把 [remoteVideoUrl] 的数据经由 [CachedVideoPlayerManager.createCachedDataSourceFactory] 创建的数据源读到 [targetFile]。
     * 失败时删除 [targetFile] 并返回 false。
     *
     * @param knownLength 已知总长度（用于进度）；仅在数据源打开时未返回长度时使用。
     * @param onProgress 可能为确定值(0..100) 或 null（不确定）。
     */
    private fun copyRemoteToFile(
        remoteVideoUrl: String,
        targetFile: File,
        knownLength: Long?,
        onProgress: (Int?) -> Unit
    ): Boolean = try {
        targetFile.parentFile?.mkdirs()
        val dataSource =
            CachedVideoPlayerManager.createCachedDataSourceFactory(context).createDataSource()
        val dataSpec = DataSpec.Builder().setUri(remoteVideoUrl).build()
        // On a failed open, the source is closed and the error rethrown to the outer catch, which
        // deletes the target.
        val opened = try {
            dataSource.open(dataSpec)
        } catch (e: Throwable) {
            runCatching { dataSource.close() }
            throw e
        }
        // If open returns 1000, percentages are based on 1000. If it returns -1, knownLength is
        // used, and without it progress stays null.
        val total = if (opened > 0) opened else (knownLength ?: C.LENGTH_UNSET.toLong())
        onProgress(if (total > 0) 0 else null)
        try {
            targetFile.outputStream().use { out ->
                val buffer = ByteArray(8 * 1024)
                var copied = 0L
                while (true) {
                    val read = dataSource.read(buffer, 0, buffer.size)
                    if (read == C.RESULT_END_OF_INPUT) break
                    out.write(buffer, 0, read)
                    copied += read
                    if (total > 0) {
                        // Capped at 99 so that 100 is sent only after the stream is closed. For
                        // example, 500 of 1000 bytes gives 50.
                        val percent = (copied * 100 / total).toInt().coerceIn(0, 99)
                        onProgress(percent)
                    }
                }
                out.flush()
            }
        } finally {
            // Runs even if a read or write throws; that exception then reaches the outer catch.
            dataSource.close()
        }
        onProgress(100)
        true
    } catch (e: Throwable) {
        Log.e(TAG, "读取远程视频失败: $remoteVideoUrl", e)
        // Removes any partial file so a failed copy never leaves a truncated input behind.
        runCatching { targetFile.delete() }
        false
    }

    companion object {
        private const val TAG = "SimpleVideoInputResolver"
    }
}
