/*
 * Runs a trim export on a ready edit source. It sets the exporting flag and resets progress, trims
 * the resolved video while forwarding progress, then passes the output URI and range to the
 * confirm callback. Any exception is logged and shown as a toast. The temporary input is deleted
 * only after a successful trim, and the exporting flag is cleared in every case.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.media.VideoTrimmer

internal suspend fun exportTrimmedVideo(
    context: Context,
    editSourceUiState: EditSourceUiState,
    currentStartMs: Long,
    currentEndMs: Long,
    onConfirmClick: (String, Long, Long) -> Unit,
    exportFailedMessage: String,
    activeTemporaryInputPath: String?,
    isExporting: MutableState<Boolean>,
    exportProgress: MutableState<Float>
) {
    isExporting.value = true
    exportProgress.value = 0f
    var shouldCleanupTemporaryInput = false
    try {
        // If the state is not Ready, this cast throws ClassCastException, which the catch below
        // treats as an export failure.
        val resolvedVideoUri = (editSourceUiState as EditSourceUiState.Ready).resolvedVideoUri
        val result = VideoTrimmer.trimVideo(context, resolvedVideoUri, currentStartMs, currentEndMs) { progress ->
            exportProgress.value = progress.toFloat()
        }
        // This is set before the callback, so the temporary input is still deleted if
        // onConfirmClick throws.
        shouldCleanupTemporaryInput = true
        onConfirmClick(result.outputUri.toString(), currentStartMs, currentEndMs)
    } catch (error: Exception) {
        Log.e("SimpleVideoEditScreen", "视频裁剪导出失败", error)
        Toast.makeText(context, exportFailedMessage, Toast.LENGTH_SHORT).show()
    } finally {
        if (shouldCleanupTemporaryInput) {
            cleanupTemporaryVideoInput(activeTemporaryInputPath)
        }
        isExporting.value = false
    }
}
