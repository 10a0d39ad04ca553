/*
 * Turns a remote video URL into a non-empty local file, working on the IO dispatcher. It first
 * clears expired cache files, then tries the playback-cache copy and falls back to a download. A
 * result is accepted only when the file exists and has content.
 */
package com.zaldavo.goglowai.ui.screens

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteVideoInputPreparer(
    private val cacheRootDir: File,
    private val fileGateway: RemoteVideoInputFileGateway,
    private val cachePolicy: VideoTrimInputCachePolicy = VideoTrimInputCachePolicy()
) {
    suspend fun prepare(
        remoteVideoUrl: String,
        onProgress: (Int) -> Unit
    ): ResolvedVideoInput = withContext(Dispatchers.IO) {
        cachePolicy.cleanupExpiredFiles(cacheRootDir)
        val outputFile = cachePolicy.createInputFile(cacheRootDir, remoteVideoUrl)
        // A true result from the gateway is not enough on its own, so an empty file falls through
        // to the download.
        if (
            fileGateway.copyIfPlaybackCacheComplete(remoteVideoUrl, outputFile) &&
            outputFile.exists() &&
            outputFile.length() > 0L
        ) {
            return@withContext ResolvedVideoInput(
                resolvedVideoUri = outputFile.toURI().toString(),
                temporaryInputPath = outputFile.absolutePath
            )
        }
        if (
            fileGateway.downloadToFile(remoteVideoUrl, outputFile, onProgress) &&
            outputFile.exists() &&
            outputFile.length() > 0L
        ) {
            ResolvedVideoInput(
                resolvedVideoUri = outputFile.toURI().toString(),
                temporaryInputPath = outputFile.absolutePath
            )
        } else {
            // Partial output is removed before failing, and runCatching keeps a delete error from
            // hiding this exception.
            runCatching { outputFile.delete() }
            throw IllegalStateException("failed to prepare remote video input")
        }
    }
}
