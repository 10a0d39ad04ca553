/*
 * Drives an image-prompt screen: at creation it loads the credit cost for IMAGE_CREATOR_MODEL_NAME
 * into the UI state, and generatePromptWithRetry sends a prompt and model to a Firebase callable
 * function, retrying thrown failures after a delay that grows with each attempt. Every result goes
 * into one ImageCreatorUiState flow through copy, so each update keeps the fields it does not
 * name. Callers run generatePromptWithRetry from their own coroutine and clear a shown toast with
 * clearToastMessage. The top-level helpers only build log strings and decide whether debug logs
 * are written.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.ModelCreditsService
import com.zaldavo.goglowai.data.SensitiveWordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import logging.DebugFlags
import java.util.concurrent.CancellationException
import javax.inject.Inject

private const val DEFAULT_IMAGE_PROMPT_LLM_MODEL = "apimart-gpt-5"

@HiltViewModel
class ImageCreatorViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val functions: FirebaseFunctions,
    private val sensitiveWordRepository: SensitiveWordRepository,
    private val modelCreditsService: ModelCreditsService
) : ViewModel() {

    private val _uiState = MutableStateFlow(ImageCreatorUiState())
    val uiState: StateFlow<ImageCreatorUiState> = _uiState.asStateFlow()

    // 输入文本状态
    private val _inputText = MutableStateFlow("")
    /**
     * Kept apart from uiState and written only by updateInputText; generatePromptWithRetry takes
     * its prompt from the request, not from this flow.
     */
    val inputText: StateFlow<String> = _inputText.asStateFlow()

    init {
        // 初始化时计算积分消耗
        viewModelScope.launch {
            // Runs once per ViewModel, passing the default n and i straight to the credits
            // service.
            calculateCredits()
        }
    }

    /**
     * 更新输入文本
     */
    fun updateInputText(text: String) {
        _inputText.value = text
    }

    /**
     * 简化的积分计算方法，直接从后端获取常量
     */
    private suspend fun calculateCredits(n: Int = 2, i: Long = 1000L) {
        val credits = modelCreditsService.fetchCreditsByModel(IMAGE_CREATOR_MODEL_NAME, n, i)
        // Replaces only credits, so loading or result fields already set are kept.
        _uiState.value = _uiState.value.copy(credits = credits)
    }

    /**
     * 调用云函数生成图像提示词，包含重试机制，默认重试2次
     */
    suspend fun generatePromptWithRetry(
        promptRequest: GeneratePromptRequest,
        n: Int = 2, // 重试次数
        baseDelayMs: Long = 1000L,
    ) {
        // 设置加载状态
        _uiState.value = _uiState.value.copy(isLoading = true, error = null, isSuccess = false)

        // Without a signed-in user no call is made; the error is set, but no toast.
        val user = authRepository.getCurrentUser() ?: run {
            _uiState.value = _uiState.value.copy(isLoading = false, error = "User not logged in")
            return
        }

        // 仅在调试模式下输出详细日志
        if (isDebuggable()) {
            Log.d(TAG, formatStartLog(user))
        }

        // Stays null only when n is zero or less, since the loop then never runs; the final state
        // then reports the fallback message "Failed to generate prompt".
        var lastException: Exception? = null

        for (attempt in 1..n) {
            try {
                // 记录每次调用
                if (isDebuggable()) {
                    Log.d(TAG, formatAttemptMessage(attempt, n))
                }

                // 构建请求参数
                val requestData = mapOf(
                    "prompt" to promptRequest.prompt,
                    "llm_model" to promptRequest.llmModel
                )

                // 调用云函数
                val result = withTimeout(30000L) {
                    // withTimeout ends the wait after 30000 ms by throwing
                    // TimeoutCancellationException, which the catch below treats as a retryable
                    // failure.
                    functions
                        .getHttpsCallable(CLOUD_FUNCTION_NAME)
                        .call(requestData)
                        .await()
                }

                // 仅在调试模式记录结果
                if (isDebuggable()) {
                    Log.d(TAG, formatCallSuccess(result))
                }

                // 解析返回结果
                val data = result.data as? Map<*, *>
                val generatedPrompt = data?.get("generated_prompt") as? String
                // as? binds before ==, so a missing or non-Boolean success value compares as null
                // == true and counts as failure.
                val success = data?.get("success") as? Boolean == true

                // success alone is not enough: a missing or non-string generated_prompt also leads
                // to the failure branch.
                if (success && generatedPrompt != null) {
                    // 成功，更新UI并返回
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        promptResult = generatedPrompt,
                        isSuccess = true
                    )
                } else {
                    // The server's message, if it is a string, becomes both the error and the
                    // toast; otherwise both get the same fallback text.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = (data?.get("message") as? String) ?: "Failed to generate prompt",
                        toastMessage = (data?.get("message") as? String)
                            ?: "Failed to generate prompt"
                    )
                }
                // Returns after either branch, so a reply that reports failure is final; only
                // thrown exceptions lead to another attempt.
                return

            } catch (e: Exception) {
                // TimeoutCancellationException is a subclass of CancellationException, so this
                // test rethrows real cancellation of the caller while letting a timed-out call
                // fall through to a retry.
                if (e is CancellationException && e !is TimeoutCancellationException) {
                    // Loading is cleared so the screen is usable again when it comes back.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    throw e
                }
                lastException = e
                DebugFlags.logError(TAG, e) { formatCallError(e) }

                val kind = when (e) {
                    is TimeoutCancellationException -> "Call timeout"
                    is CancellationException -> "Coroutine cancelled"
                    else -> "Call exception"
                }
                DebugFlags.logWarning(TAG) { "云函数 $kind (尝试 $attempt/$n): ${e.message}" }

                // No wait follows the last attempt; the loop ends and the final error is set.
                if (attempt < n) {
                    // Grows linearly: with baseDelayMs 1000 and n 3, the waits are 1000 ms after
                    // attempt 1 and 2000 ms after attempt 2.
                    val delayMs = baseDelayMs * attempt
                    DebugFlags.logDebug(TAG) { formatRetryDelay(delayMs) }
                    // If the coroutine is cancelled during the wait, delay throws and the
                    // cancellation is propagated to the caller.
                    try {
                        delay(delayMs)
                    } catch (ce: Exception) {
                        if (isDebuggable()) Log.w(TAG, formatRetryCancelled(ce))
                        if (ce is CancellationException) {
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            throw ce
                        }
                        // Any other failure of the wait stops retrying, and the error from the
                        // failed call is reported below.
                        break
                    }
                }
            }
        }

        // 所有重试失败，更新错误状态
        val finalError = lastException?.message ?: "Failed to generate prompt"
        // Reached only once every attempt has thrown or retrying stopped; the last exception's
        // message becomes the error, with no toast set.
        if (lastException != null) {
            Log.e(TAG, formatFinalError(finalError), lastException)
        } else {
            Log.e(TAG, formatFinalError(finalError))
        }
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            error = finalError
        )
    }

    fun clearToastMessage() {
        _uiState.value = _uiState.value.copy(toastMessage = null)
    }

    /**
     * Returns the repository's answer directly; nothing is written to the UI state.
     */
    fun checkSensitiveWord(text: String): String? {
        return sensitiveWordRepository.checkSensitiveWords(text)
    }

    /**
     * 提示词生成请求数据类
     */
    data class GeneratePromptRequest(
        val prompt: String,
        val llmModel: String = "apimart-gpt-5"
    )

    /**
     * UI状态数据类
     */
    data class ImageCreatorUiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val error: String? = null,
        val promptResult: String? = null,
        val credits: String = "N/A",
        val toastMessage: String? = null
    )

    companion object {
        private const val TAG = "ImageCreatorViewModel"
        const val IMAGE_CREATOR_MODEL_NAME = "apimart_sd_v45"
        private const val CLOUD_FUNCTION_NAME = "generate_llm_prompt_image"
    }
}

// 读取缓存的调试标志，未缓存时根据应用的 FLAG_DEBUGGABLE 计算并缓存
private fun isDebuggable(): Boolean =
    DebugFlags.debuggable
        ?: (((DebugFlags.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            .also { DebugFlags.debuggable = it }

private fun formatStartLog(user: FirebaseUser): String = "开始生成图像提示词，用户ID: ${user.uid}"
/**
 * The first argument is the attempt number and the second the total, so (1, 2) logs attempt 1/2.
 */
internal fun formatAttemptMessage(n: Int, n2: Int): String = "调用云函数: generate_llm_prompt_image (尝试 $n/$n2)"
private fun formatCallSuccess(result: HttpsCallableResult): String = "云函数调用成功: ${result.data}"
private fun formatCallError(e: Exception): String = "云函数调用异常: ${e.message}"
private fun formatRetryDelay(delayMs: Long): String = "等待 ${delayMs}ms 后重试"
private fun formatRetryCancelled(ce: Exception): String = "等待重试时被中断: ${ce.message}"
private fun formatFinalError(error: String): String = "所有重试都失败，最终错误: $error"
