/*
 * Drives a Photo Dance generation request and publishes every outcome through one
 * PhotoDanceUiState flow. On construction the view model fetches the credit cost for the model.
 * generatePhotoDance then resolves a reference image URL and a dance video result, reusing http(s)
 * URLs as they are or uploading local content. It passes both to PhotoUploadService for the
 * subscription and task step, and maps the returned UploadFlow to a NavigationTarget or to an
 * error message. isUploading blocks overlapping requests, and clearError and clearNavigation reset
 * the one-shot fields once the screen has used them.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.net.Uri
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.ModelCreditsService
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.VideoUploadResult
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.upload.toAiNavigationTarget
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.DebugFlags
import app.media.ExifBitmapUtils

internal fun isHttpOrHttps(uri: Uri): Boolean =
    uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)

@HiltViewModel
class PhotoDanceViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val modelCreditsService: ModelCreditsService,
    private val photoUploadService: PhotoUploadService,
    private val applicationScope: CoroutineScope,
    @ApplicationContext private val context: Context
) : ViewModel() {

    companion object {
        private const val TAG = "PhotoDanceViewModel"
        /**
         * Model key sent to ModelCreditsService to look up the credit cost shown in the state.
         */
        const val PHOTO_DANCE_MODEL_NAME = "fal_wan_animate"

        internal fun shouldUseRemoteVideo(danceVideoUri: String): Boolean {
            val normalized = danceVideoUri.trim()
            return normalized.startsWith("http://", ignoreCase = true) ||
                normalized.startsWith("https://", ignoreCase = true)
        }

        /**
         * Builds a VideoUploadResult for a video that already has a remote URL, so later steps see
         * the same type as a fresh upload.
         */
        internal fun buildRemoteVideoUploadResult(
            danceVideoUri: String,
            danceVideoMimeType: String,
            danceVideoWidth: Int,
            danceVideoHeight: Int,
            danceVideoDurationMs: Long,
            danceVideoCoverUrl: String?
        ): VideoUploadResult {
            // The values are fixed: the taskId, a size of 0 and the status "existing". A blank
            // mime type becomes "video/mp4" and a null cover URL becomes "".
            return VideoUploadResult(
                taskId = "photo_dance_video_remote",
                uploadUrl = danceVideoUri.trim(),
                coverUrl = danceVideoCoverUrl.orEmpty(),
                contentType = danceVideoMimeType.ifBlank { "video/mp4" },
                size = 0,
                width = danceVideoWidth,
                height = danceVideoHeight,
                durationMs = danceVideoDurationMs,
                status = "existing"
            )
        }
    }

    private val _uiState = MutableStateFlow(PhotoDanceUiState())
    val uiState = _uiState.asStateFlow()

    // Runs once per instance. The copy replaces only credits, so it cannot overwrite an upload
    // flag or error set before the fetch returns.
    init {
        viewModelScope.launch {
            val credits = modelCreditsService.fetchCreditsByModel(PHOTO_DANCE_MODEL_NAME)
            _uiState.value = _uiState.value.copy(credits = credits)
        }
    }

    // The screen calls this after showing an error, so a collector that reacts to a non-null
    // message does not show it again.
    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    // The screen calls this after navigating, so the same target is not acted on twice.
    fun clearNavigation() {
        _uiState.value = _uiState.value.copy(navigationTarget = null)
    }

    fun generatePhotoDance(
        referenceImageUri: String,
        danceVideoUri: String,
        danceVideoMimeType: String,
        danceVideoWidth: Int,
        danceVideoHeight: Int,
        danceVideoDurationMs: Long,
        danceVideoCoverUrl: String? = null
    ) {
        // Drops taps while a request is in flight, which prevents duplicate uploads and duplicate
        // tasks.
        if (_uiState.value.isUploading) return
        val user = authRepository.getCurrentUser()
        if (user == null) {
            _uiState.value = _uiState.value.copy(errorMessage = "User not logged in")
            return
        }

        // Clears the previous error and navigation before starting, so stale results cannot fire
        // while the new request runs.
        _uiState.value = _uiState.value.copy(
            isUploading = true,
            errorMessage = null,
            navigationTarget = null
        )

        // The work runs in the injected applicationScope rather than viewModelScope. runCatching
        // turns any throw inside it into a failure result, including the decode error and the
        // error() calls in toNavigationTarget.
        applicationScope.launch {
            val result = runCatching {
                val referenceImageUrl = resolveReferenceImageUrl(
                    referenceImageUri = referenceImageUri,
                    uid = user.uid
                )

                // A remote URL is reused without any network upload. Any other string is parsed as
                // a Uri and uploaded with its cover.
                val videoUploadResult = if (shouldUseRemoteVideo(danceVideoUri)) {
                    // Debug logs are only emitted when the app is debuggable; the result is cached.
                    val debuggable = DebugFlags.isDebuggable ?: run {
                        // If appContext is null, the computed false is still cached, so later
                        // calls skip the check.
                        val appContext = DebugFlags.appContext
                        (appContext != null &&
                            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                            .also { DebugFlags.isDebuggable = it }
                    }
                    if (debuggable) {
                        Log.d(TAG, "复用 Photo Dance 云端视频 URL，跳过视频上传")
                    }
                    buildRemoteVideoUploadResult(
                        danceVideoUri = danceVideoUri,
                        danceVideoMimeType = danceVideoMimeType,
                        danceVideoWidth = danceVideoWidth,
                        danceVideoHeight = danceVideoHeight,
                        danceVideoDurationMs = danceVideoDurationMs,
                        danceVideoCoverUrl = danceVideoCoverUrl
                    )
                } else {
                    photoUploadService.uploadSingleVideoWithCover(
                        videoUri = Uri.parse(danceVideoUri),
                        userId = user.uid,
                        context = "photo_dance_video",
                        activityContext = context,
                        durationMs = danceVideoDurationMs,
                        width = danceVideoWidth,
                        height = danceVideoHeight
                    )
                }

                // The credits text is read again at this point. The default "N/A", or any
                // non-numeric value, gives null for requiredCredit, while "120" gives 120.
                val flow = photoUploadService.processSubscriptionAndTaskForPhotoDance(
                    userId = user.uid,
                    imageUrl = referenceImageUrl,
                    videoResult = videoUploadResult,
                    requiredCredit = _uiState.value.credits.toLongOrNull()
                )

                toNavigationTarget(flow)
            }

            // State is written on the main dispatcher. Using immediate skips a re-dispatch when
            // the caller is already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                result
                    .onSuccess { navigation ->
                        _uiState.value = _uiState.value.copy(
                            isUploading = false,
                            navigationTarget = navigation
                        )
                    }
                    .onFailure { e ->
                        Log.e(TAG, "Photo Dance 任务生成失败", e)
                        // Falls back to "Unknown error" when the exception has no message.
                        _uiState.value = _uiState.value.copy(
                            isUploading = false,
                            errorMessage = e.message ?: "Unknown error"
                        )
                    }
            }
        }
    }

    // Returns a URL for the reference image, either the trimmed input itself or the uploaded
    // copy's URL.
    private suspend fun resolveReferenceImageUrl(referenceImageUri: String, uid: String): String {
        val normalizedUri = referenceImageUri.trim()
        val parsedUri = Uri.parse(normalizedUri)
        // An http or https reference image is already hosted, so it is returned as-is without
        // decoding or uploading.
        if (isHttpOrHttps(parsedUri)) {
            // Debug logs are only emitted when the app is debuggable; the result is cached.
            val debuggable = DebugFlags.isDebuggable ?: run {
                val appContext = DebugFlags.appContext
                (appContext != null &&
                    (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    .also { DebugFlags.isDebuggable = it }
            }
            if (debuggable) {
                Log.d(TAG, "复用 Photo Dance 云端参考图 URL")
            }
            return normalizedUri
        }

        // Decoding reads through the ContentResolver on Dispatchers.IO. A null bitmap throws,
        // which generatePhotoDance reports as an error message.
        val bitmap = withContext(Dispatchers.IO) {
            ExifBitmapUtils.loadOrientedBitmap(context.contentResolver, parsedUri)
                ?: throw IllegalArgumentException("Unable to decode reference image")
        }
        return photoUploadService.uploadSingleImage(
            bitmap = bitmap,
            userId = uid,
            context = "photo_dance_reference",
            activityContext = context,
            imageSource = ImageSource.PhotoDance
        ).uploadUrl
    }

    // Only the three AI flow variants can produce a target. Every other path throws, so a failure
    // surfaces as the request's error message.
    private fun toNavigationTarget(flow: PhotoUploadService.UploadFlow): NavigationTarget {
        return when (flow) {
            is PhotoUploadService.UploadFlow.DirectToGeneratingAI,
            is PhotoUploadService.UploadFlow.RequireAISubscription,
            is PhotoUploadService.UploadFlow.AICreditInsufficient -> {
                // toAiNavigationTarget can still return null for these variants, and that case is
                // treated as unsupported.
                flow.toAiNavigationTarget(
                    taskKind = TaskKind.PHOTO_DANCE,
                    taskLabel = "Photo Dance",
                    logTag = TAG
                ) ?: error("Unsupported Photo Dance upload result: ${flow::class.simpleName}")
            }

            is PhotoUploadService.UploadFlow.Error -> {
                // Uses the service's own message as the exception text, so it reaches errorMessage
                // unchanged.
                error(flow.message)
            }

            else -> {
                error("Unsupported Photo Dance upload result: ${flow::class.simpleName}")
            }
        }
    }
}
