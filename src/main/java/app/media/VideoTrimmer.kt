/*
 * Checks the trim range and creates the output file on the IO dispatcher. It then runs
 * RefreshSubscriptionAction on the main dispatcher and returns its export result, forwarding the
 * caller's callback as onProgress.
 */
package app.media

import android.content.Context
import android.net.Uri

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 截取视频时间并导出到本地目录
 */
object VideoTrimmer {

    data class ExportResultData(
        val outputUri: Uri,
        val outputPath: String
    )

    /**
     * 根据给定的 [sourceVideoUri]、[trimStartMs]、[trimEndMs]，
     * 通过 [media3Transformer] 截取视频并导出到本地文件。
     */

    suspend fun trimVideo(
        context: Context,
        sourceVideoUri: String,
        trimStartMs: Long,
        trimEndMs: Long,
        media3Transformer: (Int) -> Unit
    ): ExportResultData {
        require(sourceVideoUri.isNotBlank()) { "sourceVideoUri is blank" }
        /**
         * Both checks throw IllegalArgumentException before any file is made, and an equal start
         * and end is rejected.
         */
        require(trimEndMs > trimStartMs) { "trimEndMs must be greater than trimStartMs" }

        val outputFile: File = withContext(Dispatchers.IO) { TrimFileCreator(context).create() }

        /**
         * Main.immediate skips the redispatch when the caller is already on the main thread.
         */
        return withContext(Dispatchers.Main.immediate){
            RefreshSubscriptionAction(
               sourceUri = sourceVideoUri,
               startMs = trimStartMs,
               endMs = trimEndMs,
               appContext = context,
               outputFile = outputFile,
               onProgress = media3Transformer
            ).export()
        }

    }
}
