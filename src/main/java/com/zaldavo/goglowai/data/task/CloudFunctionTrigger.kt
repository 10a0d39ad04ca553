/*
 * Calls the callable cloud function "process_aigc_task" with a task ID in the background and
 * retries when a call fails. trigger starts a coroutine on the application scope and hands off to
 * triggerWithRetry. Each attempt there has a 45-second time limit, and the wait between attempts
 * grows with the attempt number. When the error message points to App Check, the token is
 * force-refreshed before the next attempt. When all attempts fail, a short toast is shown. Errors
 * go to the log and are never thrown back to the caller.
 */
package com.zaldavo.goglowai.data.task

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.DebugFlags

@Singleton
class CloudFunctionTrigger @Inject constructor(
    private val functions: FirebaseFunctions,
    private val appCheck: FirebaseAppCheck,
    private val applicationScope: CoroutineScope,
    @ApplicationContext private val context: Context,
) {
    companion object {
        private const val TAG = "CloudFunctionTrigger"
    }

    // Debug logging is enabled only for a debuggable app; the result is cached in DebugFlags.
    private fun isDebuggable(): Boolean {
        // The cached value wins, so the flag check runs at most once. A false result cached while
        // appContext is still null stays false even after appContext is set.
        DebugFlags.debuggable?.let { return it }
        val appContext = DebugFlags.appContext
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }

    /**
     * Builds one key=value line. Fields that don't apply read "N/A": an exception that is not a
     * FirebaseFunctionsException gets functionsCode=N/A and functionsDetails=N/A.
     */
    private fun buildExceptionDetails(
        e: Exception,
        errorType: String,
        isAppCheck: Boolean
    ): String {
        val ffe = e as? FirebaseFunctionsException
        val code     = ffe?.code?.name   ?: "N/A"
        val details  = ffe?.details?.toString() ?: "N/A"
        val cause    = e.cause?.let { "${it.javaClass.simpleName}: ${it.message}" } ?: "N/A"
        return "errorType=$errorType, exceptionClass=${e.javaClass.name}, message=${e.message ?: "N/A"}, functionsCode=$code, functionsDetails=$details, isAppCheckError=$isAppCheck, cause=$cause"
    }

    private suspend fun triggerWithRetry(
        taskId: String,
        maxRetries: Int = 3,
        initialDelayMs: Long = 2000
    ) {
        var retryCount = 0
        val isDebug = isDebuggable()

        if (isDebug) Log.d(TAG, "开始 Cloud Function 处理，任务ID: $taskId")

        while (retryCount < maxRetries) {
            retryCount++
            try {
                if (isDebug) Log.d(TAG, "调用 Cloud Function: process_aigc_task (尝试 $retryCount/$maxRetries)")

                // Each attempt is limited to 45,000 ms. When the limit runs out, withTimeout
                // throws a TimeoutCancellationException, which the catch below handles like any
                // other failure.
                val result = withTimeout(45_000) {
                    functions.getHttpsCallable("process_aigc_task")
                        .call(taskId)
                        .await()
                }

                if (isDebug) Log.d(TAG, "Cloud Function 调用成功: ${result.data}")
                return

            } catch (e: Exception) {
                val errorMsg = e.message ?: ""
                // App Check failures are detected only by matching text in the exception message,
                // ignoring case.
                val isAppCheckError = errorMsg.contains("AppCheck", ignoreCase = true) ||
                                      errorMsg.contains("token was rejected", ignoreCase = true)
                val isCancellation  = e is CancellationException
                val isTimeout       = e is TimeoutCancellationException
                val errorType       = when {
                    isCancellation  -> "Coroutine cancelled"
                    isTimeout       -> "Call timeout"
                    isAppCheckError -> "App Check verification failed"
                    else            -> "Call exception"
                }
                val details = buildExceptionDetails(e, errorType, isAppCheckError)

                DebugFlags.logError(TAG, e) { "Cloud Function 调用失败 (尝试 $retryCount/$maxRetries): $details" }

                if (isAppCheckError) {
                    DebugFlags.logError(TAG, e) { "App Check 验证失败详情: $details" }
                }

                // With the default of 3, the third failure ends here. Nothing waits after it, and
                // the toast is the only sign the user gets.
                if (retryCount >= maxRetries) {
                    val finalDetails = buildExceptionDetails(
                        e, errorType, errorType == "App Check verification failed"
                    )
                    DebugFlags.logError(TAG, e) { "所有重试都失败，最终错误详情: $finalDetails" }
                    // Toast needs a thread with a Looper, so it is posted to Dispatchers.Main
                    // through the application scope.
                    applicationScope.launch {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, "Task creation failed, please try again", Toast.LENGTH_SHORT).show()
                        }
                    }
                    return
                }

                // The backoff grows linearly with the default values: 2000 ms after the first
                // failure, then 4000 ms after the second.
                val delayMs = initialDelayMs * retryCount
                DebugFlags.log(TAG) { "准备重试: 等待 ${delayMs}ms" }

                // If the coroutine is cancelled during the wait, retrying stops quietly and no
                // exception is passed on.
                try {
                    delay(delayMs)
                } catch (cancel: Exception) {
                    if (isDebug) Log.w(TAG, "等待重试时被中断: ${cancel.message}")
                    return
                }

                // The refresh runs after the wait, so the next attempt uses the new token. If the
                // refresh fails, it is only logged, and the next attempt runs anyway.
                if (isAppCheckError) {
                    if (isDebug) Log.d(TAG, "App Check 错误，尝试强制刷新 token")
                    try {
                        appCheck.getAppCheckToken(true).await()
                        if (isDebug) Log.d(TAG, "App Check token 刷新成功")
                    } catch (tokenError: Exception) {
                        if (isDebug) Log.w(TAG, "App Check token 刷新失败: ${tokenError.message}")
                    }
                }
            }
        }
    }

    /**
     * Returns at once without a result. Success or failure shows up only in the logs or the final
     * toast. The catch stops anything that escapes triggerWithRetry from reaching the scope's
     * exception handling.
     */
    fun trigger(taskId: String) {
        if (isDebuggable()) Log.d(TAG, "启动后台 Cloud Function 处理，任务ID: $taskId")

        applicationScope.launch {
            try {
                triggerWithRetry(taskId)
            } catch (e: Exception) {
                Log.e(TAG, "后台 Cloud Function 处理异常: ${e.message}", e)
            }
        }
    }
}
