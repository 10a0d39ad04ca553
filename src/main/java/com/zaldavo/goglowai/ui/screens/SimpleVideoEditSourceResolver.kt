/*
 * Builds the preparation coordinator and provides helpers for the edit screens. The factory
 * connects a RemoteVideoInputPreparer, using the cache directory and an ExoPlayer-based file
 * gateway, to the coordinator's remote resolver. isRemoteHttpsVideoUri decides which inputs take
 * that remote path. cleanupTemporaryVideoInput deletes a temporary input file and logs failures
 * only in debuggable builds.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags as AppLog
import java.io.File
import java.net.URI
import java.util.Locale

internal fun createSimpleVideoEditSourcePreparationCoordinator(context: Context): SimpleVideoEditSourcePreparationCoordinator {
    val preparer = RemoteVideoInputPreparer(
        context.cacheDir,
        ExoPlayerRemoteVideoInputFileGateway(context)
    )
    return SimpleVideoEditSourcePreparationCoordinator(
        remoteResolver = { videoUri, onProgress ->
            preparer.prepare(videoUri, onProgress)
        }
    )
}

internal fun isRemoteHttpsVideoUri(videoUri: String): Boolean {
    val scheme = runCatching { URI(videoUri).scheme }.getOrNull()
    return scheme?.lowercase(Locale.US) == "https"
}

internal fun cleanupTemporaryVideoInput(path: String?) {
    // Inputs that pass through unchanged have a null temporary path, so there is nothing to
    // delete.
    if (path.isNullOrBlank()) {
        return
    }
    runCatching {
        val file = File(path)
        if (file.exists()) {
            // A false return from delete is not reported; only thrown exceptions reach onFailure.
            file.delete()
        }
    }.onFailure { error ->
        // Warnings are only logged in debuggable builds; the flag is computed once and cached.
        val debuggable = AppLog.debuggable ?: run {
            val appContext = AppLog.appContext
            // If no context is stored, false is computed and cached, so later failures are not
            // logged.
            val computed = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            AppLog.debuggable = computed
            computed
        }
        if (debuggable) {
            Log.w(SIMPLE_VIDEO_EDIT_RESOLVER_TAG, "删除临时裁剪输入文件失败: $path", error)
        }
    }
}

private const val SIMPLE_VIDEO_EDIT_RESOLVER_TAG = "SimpleVideoInputResolver"

private const val INPUT_CACHE_DIR_NAME = "video_trim_inputs"

/**
 * 86,400,000 ms is 24 hours.
 */
private const val INPUT_CACHE_EXPIRE_MS = 86_400_000L
