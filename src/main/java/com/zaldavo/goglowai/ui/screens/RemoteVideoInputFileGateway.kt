/*
 * Fills a local file from a remote video URL, either by copying a complete playback cache or by
 * downloading with progress.
 */
package com.zaldavo.goglowai.ui.screens

import java.io.File

internal interface RemoteVideoInputFileGateway {
    suspend fun copyIfPlaybackCacheComplete(
        remoteVideoUrl: String,
        outputFile: File
    ): Boolean

    suspend fun downloadToFile(
        remoteVideoUrl: String,
        outputFile: File,
        onProgress: (Int) -> Unit
    ): Boolean
}
