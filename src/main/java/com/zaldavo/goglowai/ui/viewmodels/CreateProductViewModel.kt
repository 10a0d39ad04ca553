/*
 * Asks a Firebase callable function to create a product for a task id and publishes progress and
 * outcome as a StateFlow of CreateProductUiState. createProduct launches on viewModelScope, marks
 * the state as loading, and hands off to createProductWithRetry. That method checks for a
 * signed-in user, then calls the function with a 30-second limit per attempt, waiting longer after
 * each failure. Success stores isSuccess and any product URL, and running out of attempts stores
 * the last error message. The UI calls clearError and clearSuccess after it has consumed those
 * results.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.DebugFlags
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await

@HiltViewModel
class CreateProductViewModel @Inject constructor() : ViewModel() {
    companion object {
        private const val TAG = "CreateProductViewModel"
        private const val CLOUD_FUNCTION_NAME = "create_shopify_product"
    }
    
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val functions: FirebaseFunctions = FirebaseFunctions.getInstance()
    
    private val _uiState = MutableStateFlow(CreateProductUiState())
    val uiState: StateFlow<CreateProductUiState> = _uiState
    
    fun createProduct(request: CreateProductRequest) {
        viewModelScope.launch {
            // Clears the error and success flags from any earlier run before the call. isLoading
            // stays true until createProductWithRetry sets it back to false on the not-signed-in,
            // success or failure path. productUrl is not reset here, only by clearSuccess.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null, isSuccess = false)
            
            createProductWithRetry(request)
        }
    }
    
    /**
     * maxRetries counts total attempts, not extra ones. With the defaults, attempt 1 fails, the
     * method waits 1000 ms, attempt 2 fails, and the loop then ends with no further wait.
     */
    private suspend fun createProductWithRetry(
        request: CreateProductRequest,
        maxRetries: Int = 2,
        baseDelay: Long = 1000L
    ) {
        var lastException: Exception? = null
        var retryCount = 0
        
        // 获取当前认证用户以验证登录状态
        val user = auth.currentUser
        // Without a signed-in user the function is never called, and the error is reported at once
        // with no retries.
        if (user == null) {
            _uiState.value = _uiState.value.copy(isLoading = false,
                error = "User not logged in")
            return
        }
        
        DebugFlags.d(TAG) { "开始创建商品，用户ID: ${user.uid}, 任务ID: ${request.task_id}" }
        
        while (retryCount < maxRetries) {
            retryCount++
            DebugFlags.d(TAG) { "调用云函数: $CLOUD_FUNCTION_NAME (尝试 $retryCount/$maxRetries)" }
            
            try {
                // Set timeout for the call
                val result = withTimeout(30000L) {
                    functions
                        .getHttpsCallable(CLOUD_FUNCTION_NAME)
                        .call(mapOf("task_id" to request.task_id))
                        .await()
                }
                
                DebugFlags.d(TAG) { "云函数调用成功: ${result.data}" }
                
                // Extract product URL from result
                val productUrl = (result.data as? Map<*, *>)?.get("product_url") as? String
                
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isSuccess = true,
                    productUrl = productUrl
                )
                return
            } catch (e: Exception) {
                // Other cancellations, such as viewModelScope being cleared, are rethrown so the
                // coroutine stops instead of retrying. Timeouts are a subtype of
                // CancellationException, so they are excluded from this check and retried.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                lastException = e
                DebugFlags.w(TAG, e) { "云函数调用异常: ${e.message}" }
                val errorType = when (e) {
                    is TimeoutCancellationException -> "Call timeout"
                    is CancellationException -> "Coroutine cancelled"
                    else -> "Call exception"
                }
                DebugFlags.i(TAG) { "云函数 $errorType (尝试 $retryCount/$maxRetries): ${e.message}" }
                
                if (retryCount < maxRetries) {
                    // Linear backoff
                    val delayMs = baseDelay * retryCount
                    DebugFlags.v(TAG) { "等待 ${delayMs}ms 后重试" }
                    try {
                        delay(delayMs)
                    } catch (delayException: Exception) {
                        DebugFlags.w(TAG) { "等待重试时被中断: ${delayException.message}" }
                        if (delayException is CancellationException) throw delayException
                        // If the delay is interrupted, exit the retry loop
                        break
                    }
                }
            }
        }
        
        // lastException stays null only if the loop never ran, meaning maxRetries is zero or less,
        // which falls back to the generic message.
        val errorMessage = lastException?.message ?: "Failed to create product"
        val failureMessage = "所有重试都失败，最终错误: $errorMessage"
        if (lastException != null) {
            Log.e(TAG, failureMessage, lastException)
        } else {
            Log.e(TAG, failureMessage)
        }
        
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            error = errorMessage
        )
    }
    
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
    
    /**
     * This is the only place productUrl is reset, so a later run keeps the old URL until this
     * method is called.
     */
    fun clearSuccess() {
        _uiState.value = _uiState.value.copy(isSuccess = false, productUrl = null)
    }
}
