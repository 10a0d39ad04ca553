/*
 * Asks a callable cloud function for a model's credit cost and turns the reply into a display
 * string, with "N/A" as the fallback. fetchCreditsByModel first checks for a signed-in user, then
 * calls the function up to maxAttempts times, each attempt under a 30-second timeout. Exceptions
 * and timeouts lead to a retry after a growing delay, while a reply that does not report success
 * ends the call at once. The companion holds the pure request and parsing helpers and caches
 * whether debug logging is on in the shared AppLogger state.
 */
package com.zaldavo.goglowai.data

import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.auth.AuthRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import logging.DebugFlags as AppLogger

/**
 * 模型积分计算服务
 *
 * 使用 Firebase Cloud Function 计算积分，带重试机制。
 * 
 * 功能说明：
 * - 使用云函数处理所有积分计算逻辑
 * - 重试之间的延迟随尝试次数线性递增
 * - 未登录用户返回兜底积分
 */
@Singleton
class ModelCreditsService @Inject constructor(
    private val authRepository: AuthRepository,
    private val functions: FirebaseFunctions // 注入 Firebase Functions
) {

    companion object {
        private const val TAG = "ModelCreditsService"
        /**
         * Returned for signed-out users, unsuccessful replies, unparseable credit values and
         * exhausted retries.
         */
        const val FALLBACK_CREDITS = "N/A"
        private const val CLOUD_FUNCTION_NAME = "calculate_credits"

        @JvmStatic
        fun successMessage(modelName: String, credits: String): String =
            "积分计算成功（model_name=$modelName）: $credits"

        @JvmStatic
        fun failureMessage(modelName: String, message: String): String =
            "积分计算失败（model_name=$modelName）: $message"

        @JvmStatic
        fun attemptFailedMessage(errorType: String, modelName: String, attempt: kotlin.jvm.internal.Ref.IntRef, maxAttempts: Int, e: Exception): String =
            "积分计算 $errorType（model_name=$modelName，尝试 ${attempt.element}/$maxAttempts）: ${e.message}"

        /**
         * 构建云函数请求参数（纯函数）
         */
        internal fun buildRequestData(modelName: String): Map<String, Any> {
            return mapOf("model_name" to modelName)
        }

        /**
         * 解析积分值（纯函数）
         *
         * 支持 Int、Long、Double、Float、String 类型
         */
        internal fun parseCreditsValue(credits: Any?): String {
            // Whole numbers are kept as text, and fractions are truncated toward zero, so 12.9
            // becomes "12"; null or any other type, such as a map, gives FALLBACK_CREDITS.
            return when (credits) {
                is Int -> credits.toString()
                is Long -> credits.toString()
                is Double -> credits.toInt().toString()
                is Float -> credits.toInt().toString()
                is String -> credits
                else -> FALLBACK_CREDITS
            }
        }

        /**
         * 是否输出调试日志：取应用的可调试标志，首次计算后缓存
         */
        private fun isDebugLoggingEnabled(): Boolean {
            // Reuses a cached answer when one is set; otherwise reads FLAG_DEBUGGABLE from the app
            // context and stores the result, false when no context is present, so later calls skip
            // the lookup.
            AppLogger.isDebuggable?.let { return it }
            val context = AppLogger.appContext
            val debuggable = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            AppLogger.isDebuggable = debuggable
            return debuggable
        }
    }

    /**
     * 计算积分（供外部调用）
     *
     * @param modelName 模型名称
     * @param maxAttempts 最大尝试次数
     * @param retryDelayMs 重试延迟（毫秒），按尝试次数线性递增
     * @return 积分字符串，失败时返回 "N/A"
     */
    suspend fun fetchCreditsByModel(
        modelName: String,
        maxAttempts: Int = 2,
        retryDelayMs: Long = 1000
    ): String {
        // 检查用户是否登录
        val currentUser = authRepository.getCurrentUser()
        // With no user the cloud function is never called, so a signed-out caller gets the
        // fallback without any network work.
        if (currentUser == null) {
            if (isDebugLoggingEnabled()) {
                Log.w(TAG, "用户未登录，跳过积分计算（model_name=$modelName）")
            }
            return FALLBACK_CREDITS
        }

        // Stays null only when maxAttempts is below 1, because then the loop body never runs and
        // control goes straight to the final error log.
        var lastException: Exception? = null

        // 重试机制
        for (attempt in 1..maxAttempts) {
            try {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "调用积分计算云函数（model_name=$modelName，尝试 $attempt/$maxAttempts）")
                }

                // 调用云函数
                val result = withTimeout(30_000) { // 30秒超时
                    functions
                        .getHttpsCallable(CLOUD_FUNCTION_NAME)
                        .call(buildRequestData(modelName))
                        .await()
                }

                // 解析响应数据
                val resultData = result.data as? Map<*, *>
                val success = resultData?.get("success") as? Boolean
                val credits = resultData?.get("credits")

                // Only a Boolean true counts as success; a missing or non-Boolean flag is handled
                // as a business error.
                if (success == true) {
                    val creditsString = parseCreditsValue(credits)

                    if (isDebugLoggingEnabled()) {
                        Log.d(TAG, successMessage(modelName, creditsString))
                    }

                    return creditsString
                } else {
                    // 业务错误
                    val message = resultData?.get("message") as? String ?: "Failed to calculate credits"
                    
                    if (isDebugLoggingEnabled()) {
                        Log.w(TAG, failureMessage(modelName, message))
                    }

                    // 业务错误不需要重试，直接返回兜底值
                    return FALLBACK_CREDITS
                }

            } catch (e: Exception) {
                // Rethrows if the caller's own coroutine was cancelled, so real cancellation is
                // not swallowed as a retryable error; a timeout from withTimeout leaves this
                // context active and goes on to retry.
                currentCoroutineContext().ensureActive()
                // Kept only for the final error log; the check below tests
                // TimeoutCancellationException before CancellationException because the first is a
                // subtype of the second.
                lastException = e
                
                // 判断异常类型
                val errorType = when (e) {
                    is TimeoutCancellationException -> "Call timeout"
                    is CancellationException -> "Coroutine cancelled"
                    else -> "Call exception"
                }

                if (isDebugLoggingEnabled()) {
                    Log.w(TAG, "积分计算 $errorType（model_name=$modelName，尝试 $attempt/$maxAttempts）: ${e.message}")
                }

                // 如果是最后一次尝试，不再延迟
                if (attempt >= maxAttempts) {
                    // Skipping the delay after the last attempt means that a failing run with the
                    // default of two attempts waits only once, for 1000 ms.
                    break
                }

                // 延迟随尝试次数递增
                try {
                    // The wait grows with the attempt number. With the default of 1000 ms, attempt
                    // 1 waits 1000 ms and attempt 2 waits 2000 ms. If cancelled during the wait,
                    // the cancellation is rethrown to the caller.
                    delay(retryDelayMs * attempt)
                } catch (cancelException: Exception) {
                    // 协程被取消，立即退出
                    if (isDebugLoggingEnabled()) {
                        Log.w(TAG, "等待重试时被中断: ${cancelException.message}")
                    }
                    throw cancelException
                }
            }
        }

        // 所有重试都失败，返回兜底值
        if (lastException != null) {
            // These error logs are written whatever the debug flag says, unlike the other logs in
            // this class.
            Log.e(TAG, "积分计算所有重试失败（model_name=$modelName），返回兜底值", lastException)
        } else {
            Log.e(TAG, "积分计算所有重试失败（model_name=$modelName），返回兜底值")
        }
        
        return FALLBACK_CREDITS
    }
}
