/*
 * Copies a video URL into a local file by reading it through a media3 data source from
 * CachedVideoPlayerManager. Each function returns true on success and false on any exception. Both
 * functions run the same steps: build the data source, wrap it with a DataSpec in a
 * DataSourceInputStream, stream it into the file in 8 KiB chunks, then log the byte count. That
 * log is written only when the shared DebugFlags cache reports a debuggable build.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerManager
import logging.DebugFlags
import java.io.File

object CachedVideoDownloader {
    
    /**
     * 使用 ExoPlayer 的缓存机制优先获取视频
     */
    @JvmStatic
    fun downloadVideo(
        context: Context,
        videoUrl: String,
        videoFile: File
    ): Boolean {
        // Any failure, from opening the source to writing the file, is logged and turned into
        // false, so the caller never sees an exception.
        return try {
            // 使用 ExoPlayer 的缓存数据源
            val dataSourceFactory = CachedVideoPlayerManager.createCachedDataSourceFactory(context)
            val dataSource = dataSourceFactory.createDataSource()
            // This DataSpec starts at position 0 with an unset length, so the loop below reads
            // until the source reports end of input.
            val dataSpec = androidx.media3.datasource.DataSpec(Uri.parse(videoUrl))
            
            val inputStream = androidx.media3.datasource.DataSourceInputStream(dataSource, dataSpec)
            // outputStream() creates the file or truncates an existing one before any bytes are
            // copied.
            val outputStream = videoFile.outputStream()
            
            var totalBytes = 0L
            // Both streams are closed even when the copy throws: the file first, then the source.
            inputStream.use { outputStream.use {
                // Opening explicitly makes errors in resolving the URL surface here, before the
                // first write.
                inputStream.open()
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                
                // read returns -1 only at end of input, and each chunk is written with its real
                // length, so a final short read of 3,000 of 8,192 bytes writes just those 3,000.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    // The Long counter keeps sizes over 2 GiB from overflowing in the log.
                    totalBytes += bytesRead
                }
                
                outputStream.flush()
            } }
            
            // Only the success log depends on the build; the error log in the catch is always
            // written.
            if (isDebugLoggingEnabled()) {
                Log.d("VideoUtils", "使用缓存机制成功获取视频: ${videoFile.absolutePath}, 大小: $totalBytes bytes")
            }
            true
        } catch (e: Exception) {
            Log.e("VideoUtils", "使用缓存机制获取视频失败: ${e.message}", e)
            false
        }
    }
    
    /**
     * 使用缓存机制获取视频，包含详细的日志信息
     */
    @JvmStatic
    fun downloadVideoWithLog(
        context: Context,
        videoUrl: String,
        videoFile: File
    ): Boolean {
        // Same copy path as downloadVideo; only the extra start log and the message texts differ.
        return try {
            if (isDebugLoggingEnabled()) {
                Log.d("VideoUtils", "开始使用缓存机制获取视频: ${videoFile.absolutePath}")
            }
            
            val dataSourceFactory = CachedVideoPlayerManager.createCachedDataSourceFactory(context)
            val dataSource = dataSourceFactory.createDataSource()
            val dataSpec = androidx.media3.datasource.DataSpec(Uri.parse(videoUrl))
            
            val inputStream = androidx.media3.datasource.DataSourceInputStream(dataSource, dataSpec)
            val outputStream = videoFile.outputStream()
            
            var totalBytes = 0L
            inputStream.use { outputStream.use {
                inputStream.open()
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead
                }
                
                outputStream.flush()
            } }
            
            if (isDebugLoggingEnabled()) {
                Log.d("VideoUtils", "缓存机制获取视频成功: ${videoFile.absolutePath}, 大小: $totalBytes bytes")
            }
            true
        } catch (e: Exception) {
            Log.e("VideoUtils", "缓存机制获取视频失败: ${e.message}", e)
            false
        }
    }

    // 仅在可调试构建中输出调试日志，结果缓存到 DebugFlags
    private fun isDebugLoggingEnabled(): Boolean {
        // A non-null cached value returns at once, so the flags check runs only while nothing is
        // cached.
        DebugFlags.isDebuggable?.let { return it }
        val appContext = DebugFlags.appContext
        // With no appContext the result is false, and that false is cached too, so a context
        // registered later is not consulted.
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }
}
