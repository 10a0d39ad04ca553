/*
 * Saves a task's result to the device: a video through downloadAndSaveVideo, or one or more images
 * through SaveImageFromDiskCache, each save running on Dispatchers.IO, with every outcome reported
 * by snackbar. The caller owns the MutableState flags, which drive a video progress dialog, a
 * multi-image progress dialog and a feedback dialog. Each progress flag is raised before the IO
 * work and lowered after it. The catch block lowers both, so a thrown exception cannot leave a
 * dialog open. After a successful save, showFeedbackIfNeeded opens the feedback dialog only if the
 * stored prefs marker says it has not yet been shown.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.FeedbackDialogPrefs
import app.media.SaveImageFromDiskCache
import app.media.downloadAndSaveVideo

internal suspend fun downloadTaskAction(
    task: com.zaldavo.goglowai.data.Task,
    snackbarHostState: SnackbarHostState,
    context: Context,
    showDownloadDialog: MutableState<Boolean>,
    currentTaskId: MutableState<String>,
    showFeedbackDialog: MutableState<Boolean>,
    imageDownloadCount: MutableState<Int>,
    showImageDownloadDialog: MutableState<Boolean>
) {
    try {
        // A null primary URL is turned into an empty string, so a missing URL and an empty one
        // both lead to the no-content message.
        val resultUrl = task.getPrimaryResultUrl() ?: ""
        if (resultUrl.isEmpty()) {
            snackbarHostState.showSnackbar(context.getString(R.string.download_no_content))
        } else {
                // 使用 task_info.outputs 中第一个输出的 media_file_type 判断类型
                val firstOutput = task.task_info.outputs.firstOrNull()
                val mediaType = firstOutput?.media_file_type
                // Only a first output whose media_file_type is exactly "single_video" takes the
                // video path; no outputs, a null type or any other value all fall through to the
                // image path.
                val isVideo = mediaType == "single_video"
                
                if (isVideo) {
                    // 视频：显示下载对话框
                    showDownloadDialog.value = true
                    
                    // The call suspends here, so the download dialog stays visible until the save
                    // finishes; a null URI is treated as failure.
                    val videoUri = withContext(Dispatchers.IO) {
                        downloadAndSaveVideo(context, resultUrl)
                    }
                    
                    // 隐藏下载对话框
                    showDownloadDialog.value = false
                    
                    if (videoUri != null) {
                        snackbarHostState.showSnackbar(context.getString(R.string.download_video_success))
                        showFeedbackIfNeeded(context, task, currentTaskId, showFeedbackDialog)
                    } else {
                        snackbarHostState.showSnackbar(context.getString(R.string.download_video_failed))
                    }
                } else {
                    // 图片：下载 all_media_files 中所有非空的 URL
                    val imageUrls = task.getAllMediaFiles().mapNotNull { file ->
                        file.url.takeIf { it.isNotEmpty() }
                    }
                    
                    // The image path reads getAllMediaFiles rather than resultUrl, so this list
                    // can be empty even when the primary URL was not.
                    if (imageUrls.isEmpty()) {
                        snackbarHostState.showSnackbar(context.getString(R.string.download_no_images))
                    } else if (imageUrls.size > 1) {
                        // 多张图片：显示下载对话框
                        imageDownloadCount.value = imageUrls.size
                        // The count is set before the flag, so the dialog has the right total when
                        // it first shows.
                        showImageDownloadDialog.value = true
                        
                        var successCount = 0
                        var failureCount = 0
                        
                        // Images are saved one after another; a null URI is counted as a failure
                        // and does not stop the loop. Example: three URLs with the second failing
                        // gives successCount 2 and failureCount 1, which selects the partial
                        // message.
                        imageUrls.forEach { url ->
                            val imageUri = withContext(Dispatchers.IO) {
                                SaveImageFromDiskCache(context, url).saveImageFromDiskCache()
                            }
                            
                            if (imageUri != null) {
                                successCount++
                            } else {
                                failureCount++
                            }
                        }
                        
                        // 隐藏下载对话框
                        showImageDownloadDialog.value = false
                        
                        // An exception thrown inside the loop skips these counts entirely and goes
                        // to the catch block instead.
                        if (failureCount == 0) {
                            snackbarHostState.showSnackbar(context.getString(R.string.download_images_success, successCount))
                            showFeedbackIfNeeded(context, task, currentTaskId, showFeedbackDialog)
                        } else if (successCount == 0) {
                            snackbarHostState.showSnackbar(context.getString(R.string.download_all_failed))
                        } else {
                            // A partial success still counts as a success for the one-time
                            // feedback prompt.
                            snackbarHostState.showSnackbar(context.getString(R.string.download_images_partial, successCount, failureCount))
                            showFeedbackIfNeeded(context, task, currentTaskId, showFeedbackDialog)
                        }
                    } else {
                        // 单张图片：不显示对话框，直接下载
                        val imageUri = withContext(Dispatchers.IO) {
                            // A single image is saved without showing a dialog.
                            SaveImageFromDiskCache(context, imageUrls.first()).saveImageFromDiskCache()
                        }
                        
                        if (imageUri != null) {
                            snackbarHostState.showSnackbar(context.getString(R.string.download_image_success))
                            showFeedbackIfNeeded(context, task, currentTaskId, showFeedbackDialog)
                        } else {
                            snackbarHostState.showSnackbar(context.getString(R.string.download_image_failed))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 确保隐藏所有下载对话框
            showDownloadDialog.value = false
            showImageDownloadDialog.value = false
            
            // The media type is worked out again here because the try block's isVideo is not in
            // scope; it chooses the video or image wording for the error.
            val isVideo = task.task_info.outputs.firstOrNull()?.media_file_type == "single_video"
            
            val contentType = if (isVideo) context.getString(R.string.download_content_type_video) else context.getString(R.string.download_content_type_image)
            // An exception with no message falls back to the localized unknown-error text.
            val baseError = e.message ?: context.getString(R.string.download_error_unknown)
            val errorMsg = context.getString(R.string.download_failed_message, contentType, baseError)
            snackbarHostState.showSnackbar(errorMsg)
            // The log entry keeps the throwable so that its stack trace is recorded.
            Log.e("MiraLog", "下载失败: ${e.message}", e)
        }
}

/**
 * Opens the feedback dialog at most once for as long as the prefs marker stays set.
 */
private fun showFeedbackIfNeeded(
    context: Context,
    task: com.zaldavo.goglowai.data.Task,
    currentTaskId: MutableState<String>,
    showFeedbackDialog: MutableState<Boolean>
) {
    if (!FeedbackDialogPrefs.isFeedbackDialogShown(context)) {
        // The task id is set before the flag so that the dialog sees which task it belongs to when
        // it opens.
        currentTaskId.value = task.task_id
        showFeedbackDialog.value = true
        // The marker is written as soon as the dialog is requested, not when the user answers, so
        // any later successful download skips the prompt.
        FeedbackDialogPrefs.markFeedbackDialogShown(context)
    }
}
