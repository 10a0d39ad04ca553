/*
 * Holds the state of a movie-maker screen: start and end frame photos, the prompt text, remake
 * input URLs and one combined UI state, each exposed as a read-only StateFlow over a private
 * mutable one. On creation it loads the credit cost for a fixed model name into the UI state. A
 * remake entry point fills the prompt and the frame photos from passed URLs, using the companion's
 * frame-mode rules to decide which URL becomes which frame. Prompt generation calls a Firebase
 * callable function with a timeout on each attempt, retries only when an exception is thrown, and
 * reports loading, success, error and toast text through the same UI state.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.ModelCreditsService
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.SensitiveWordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import logging.DebugFlags

@HiltViewModel
class MovieMakerViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val functions: FirebaseFunctions,
    private val sensitiveWordRepository: SensitiveWordRepository,
    private val modelCreditsService: ModelCreditsService
) : ViewModel() {
    // 常量与 remake 帧分配
    companion object {
        private const val TAG = "MovieMakerViewModel"
        const val MOVIE_MAKER_MODEL_NAME = "minimax_hailuo_02"
        private const val CLOUD_FUNCTION_NAME = "generate_llm_prompt"
        const val REMAKE_FRAME_MODE_ONLY_START = "ONLY_START"
        const val REMAKE_FRAME_MODE_START_END = "START_END"
        const val REMAKE_FRAME_MODE_ONLY_END = "ONLY_END"

        /**
         * Either URL is null when the mode skips that frame or the cleaned list is too short.
         */
        internal data class RemakeFrameAssignment(
            val startFrameUrl: String?,
            val endFrameUrl: String?
        )

        /**
         * URLs are trimmed and blank ones dropped before indexing, and the mode is matched after
         * trimming and upper-casing, so "only_end" also matches. A null or unknown mode behaves
         * like START_END. Example: [" a ", "", "b", "c"] with "only_end" normalizes to [a, b, c]
         * and gives start null, end a. With a null mode it gives start a, end b, and c is ignored.
         */
        internal fun resolveRemakeFrameAssignment(
            inputFileUrls: List<String>,
            frameMode: String?
        ): RemakeFrameAssignment {
            val normalizedUrls = inputFileUrls.map { it.trim() }.filter { it.isNotEmpty() }
            return when (frameMode?.trim()?.uppercase()) {
                REMAKE_FRAME_MODE_ONLY_START -> RemakeFrameAssignment(
                    startFrameUrl = normalizedUrls.getOrNull(0),
                    endFrameUrl = null
                )
                REMAKE_FRAME_MODE_START_END -> RemakeFrameAssignment(
                    startFrameUrl = normalizedUrls.getOrNull(0),
                    endFrameUrl = normalizedUrls.getOrNull(1)
                )
                REMAKE_FRAME_MODE_ONLY_END -> RemakeFrameAssignment(
                    startFrameUrl = null,
                    endFrameUrl = normalizedUrls.getOrNull(0)
                )
                else -> RemakeFrameAssignment(
                    startFrameUrl = normalizedUrls.getOrNull(0),
                    endFrameUrl = normalizedUrls.getOrNull(1)
                )
            }
        }
    }

    /**
     * Only the prompt field is sent, as the "prompt" key of the callable's data map.
     */
    data class GeneratePromptRequest(val prompt: String)

    // 统一的UI状态
    data class MovieMakerUiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val error: String? = null,
        val promptResult: String? = null,
        val credits: String = "N/A",
        val toastMessage: String? = null // 用于显示提示信息
    )

    /**
     * Null means no frame is set. Both setStartFrameImage and initializeRemakeParams write this
     * value.
     */
    private val _startFrameImage = MutableStateFlow<Photo?>(null)
    val startFrameImage: StateFlow<Photo?> = _startFrameImage.asStateFlow()

    private val _endFrameImage = MutableStateFlow<Photo?>(null)
    val endFrameImage: StateFlow<Photo?> = _endFrameImage.asStateFlow()

    private val _inputText = MutableStateFlow("")
    val inputText: StateFlow<String> = _inputText.asStateFlow()

    private val _remakeInputFileUrls = MutableStateFlow<List<String>?>(null)
    val remakeInputFileUrls: StateFlow<List<String>?> = _remakeInputFileUrls.asStateFlow()

    // 统一的UI状态
    private val _uiState = MutableStateFlow(MovieMakerUiState())
    /**
     * Every writer replaces the state with copy() of the current value, so fields not named in a
     * call keep their earlier values.
     */
    val uiState: StateFlow<MovieMakerUiState> = _uiState.asStateFlow()

    init {
        // 初始化时获取积分
        viewModelScope.launch {
            // Until this finishes, credits stays at its default "N/A". The default retry count and
            // delay are passed straight to the service.
            calculateCredits()
        }
    }

    private suspend fun calculateCredits(maxRetries: Int = 2, retryDelayMs: Long = 1000L) {
        val credits = modelCreditsService.fetchCreditsByModel(MOVIE_MAKER_MODEL_NAME, maxRetries, retryDelayMs)
        // Only credits changes here. Other fields set while the fetch was running are kept,
        // because copy reads the current value at this point.
        _uiState.value = _uiState.value.copy(credits = credits)
    }

    fun setStartFrameImage(photo: Photo?) {
        _startFrameImage.value = photo
    }

    fun setEndFrameImage(photo: Photo?) {
        _endFrameImage.value = photo
    }

    fun updateInputText(text: String) {
        _inputText.value = text
    }

    /**
     * 检查输入文本是否包含敏感词
     */
    fun checkSensitiveWord(text: String): String? {
        // Delegates directly to the repository and does not touch the UI state.
        return sensitiveWordRepository.checkSensitiveWords(text)
    }

    /**
     * 初始化 remake 参数
     * @return 始终返回 true
     */
    fun initializeRemakeParams(
        prompt: String?,
        inputFileUrls: List<String>?,
        frameMode: String?
    ): Boolean {
        // 设置 prompt
        if (prompt != null) {
            DebugFlags.d(TAG) { "初始化 remake prompts: $prompt" }
            // A null prompt leaves the current text as it is, but an empty string does replace it.
            updateInputText(prompt)
        }

        // 根据输入文件 URLs 设置首尾帧图片
        if (!inputFileUrls.isNullOrEmpty()) {
            DebugFlags.d(TAG) { "初始化 remake inputFileUrls: ${inputFileUrls.size}张" }
            DebugFlags.d(TAG) { "初始化 remake frameMode: $frameMode" }
            // Frames are only ever set here, never cleared. If the mode yields a null URL for a
            // frame, any frame already chosen stays.
            val frameAssignment = resolveRemakeFrameAssignment(inputFileUrls, frameMode)
            // Uri.parse performs no validation of the URL. The photo is marked as coming from the
            // cloud and gets a fixed id.
            frameAssignment.startFrameUrl?.let { startFrameUrl ->
                val startPhoto = Photo(
                    id = "remake_start",
                    uri = Uri.parse(startFrameUrl),
                    isFromCloud = true
                )
                setStartFrameImage(startPhoto)
                DebugFlags.d(TAG) { "设置 startFrame 图片: $startFrameUrl" }
            }

            frameAssignment.endFrameUrl?.let { endFrameUrl ->
                val endPhoto = Photo(
                    id = "remake_end",
                    uri = Uri.parse(endFrameUrl),
                    isFromCloud = true
                )
                setEndFrameImage(endPhoto)
                DebugFlags.d(TAG) { "设置 endFrame 图片: $endFrameUrl" }
            }
            // Both paths return true, so the result does not tell whether any frame was set.
            return true
        }
        
        return true
    }

    /**
     * 清除Toast消息
     */
    fun clearToastMessage() {
        // Resets only toastMessage, so error and the other fields are kept.
        _uiState.value = _uiState.value.copy(toastMessage = null)
    }

    /**
     * 清空 remake 输入文件 URLs
     */
    fun clearRemakeInputFileUrls() {
        _remakeInputFileUrls.value = null
    }

    /**
     * 设置 remake 输入文件 URLs
     */
    fun setRemakeInputFileUrls(urls: List<String>) {
        DebugFlags.d(TAG) { "设置 remake 输入文件 URLs: ${urls.size}张" }
        _remakeInputFileUrls.value = urls
    }

    // 主要的generatePromptWithRetry方法（使用统一状态）
    suspend fun generatePromptWithRetry(request: GeneratePromptRequest, maxRetries: Int = 2, baseDelayMs: Long = 1000) {
        // Clears error and success but keeps the earlier promptResult, which stays until a later
        // success overwrites it.
        _uiState.value = _uiState.value.copy(isLoading = true, error = null, isSuccess = false)

        var attempt = 0
        var lastException: Exception? = null

        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            // isLoading is reset because it was set just above. No call is made and nothing is
            // retried.
            _uiState.value = _uiState.value.copy(isLoading = false, error = "User not logged in")
            return
        }

        DebugFlags.d(TAG) { "开始生成 LLM 提示词，用户ID: ${currentUser.uid}" }

        // maxRetries counts total attempts rather than extra ones. With the default of 2 the
        // function is called at most twice; with 0 or less it is never called, and the fallback
        // error below is set.
        while (attempt < maxRetries) {
            attempt++
            try {
                DebugFlags.d(TAG) { "调用云函数: $CLOUD_FUNCTION_NAME (尝试 $attempt/$maxRetries)" }

                val data = mapOf("prompt" to request.prompt)

                // The 30 s limit applies to each attempt separately. With the defaults, the worst
                // case is about 30 s, then a 1 s wait, then another 30 s.
                val result = withTimeout(30000L) { // 30 seconds timeout
                    functions.getHttpsCallable(CLOUD_FUNCTION_NAME).call(data).await()
                }

                DebugFlags.d(TAG) { "云函数调用成功: ${result.data}" }
                // A reply that is not a map, or that lacks these keys or has the wrong types,
                // yields nulls and falls into the failure branch.
                val responseData = result.data as? Map<*, *>
                val generatedPrompt = responseData?.get("generated_prompt") as? String
                val success = responseData?.get("success") as? Boolean

                if (success == true && generatedPrompt != null) {
                    _uiState.value = _uiState.value.copy(isLoading = false, isSuccess = true, promptResult = generatedPrompt)
                } else {
                    // A reply that arrives but reports failure ends the call at once, without a
                    // retry. Unlike thrown errors, it also sets toastMessage.
                    val errorMessage = responseData?.get("message") as? String ?: "Failed to generate prompt"
                    // 失败时也显示Toast
                    _uiState.value = _uiState.value.copy(isLoading = false, error = errorMessage, toastMessage = errorMessage)
                }
                return
                
            } catch (e: Exception) {
                // Outside cancellation is rethrown so the caller's scope sees it, with loading
                // cleared first. A timeout is also a CancellationException, but it comes from
                // withTimeout here, so it is handled as a retriable failure.
                if (e is CancellationException && e !is TimeoutCancellationException) {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    throw e
                }
                DebugFlags.w(TAG, e) { "云函数调用异常: ${e.message}" }
                
                // 根据异常类型区分错误信息
                val errorType = when (e) {
                    is kotlinx.coroutines.TimeoutCancellationException -> "Call timeout"
                    is kotlinx.coroutines.CancellationException -> "Coroutine cancelled"
                    else -> "Call exception"
                }
                
                // errorType only labels this log line. The timeout case comes first in the when
                // because TimeoutCancellationException is a subclass of CancellationException.
                DebugFlags.w(TAG) { "云函数 $errorType (尝试 $attempt/$maxRetries): ${e.message}" }
                lastException = e
                
                if (attempt < maxRetries) {
                    // The wait grows linearly with the attempt number. With baseDelayMs 1000 it
                    // waits 1000 ms after attempt 1 and 2000 ms after attempt 2, and there is no
                    // wait after the last attempt.
                    val delayTime = baseDelayMs * attempt
                    DebugFlags.d(TAG) { "等待 ${delayTime}ms 后重试" }
                    try {
                        delay(delayTime)
                    } catch (delayException: Exception) {
                        DebugFlags.w(TAG) { "等待重试时被中断: ${delayException.message}" }
                        // Cancellation during the wait is rethrown with loading cleared. Any other
                        // exception stops the retries and falls through to the final error.
                        if (delayException is CancellationException) {
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            throw delayException
                        }
                        break
                    }
                }
            }
        }

        // Reached only after every attempt threw or a wait was cut short. The message comes from
        // the last exception, and unlike the reply-failure path no toast is set.
        val generalErrorMessage = lastException?.message ?: "Failed to generate prompt"
        DebugFlags.e(TAG, lastException) { "所有重试都失败，最终错误: $generalErrorMessage" }
        _uiState.value = _uiState.value.copy(isLoading = false, error = generalErrorMessage)
    }
}
