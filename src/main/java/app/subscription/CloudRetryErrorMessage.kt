/*
 * The message text is built only when invoke is called.
 */
package app.subscription

import kotlin.jvm.internal.Ref

/**
 * 云函数调用失败时的重试日志消息。
 */
class CloudRetryErrorMessage(private val functionName: String, private val attemptCounter: Ref.IntRef, private val maxAttempts: Int, private val error: Exception) : Function0<Any?> {
    override fun invoke(): Any? {
        // attemptCounter is read at that moment, so any later increment shows in the text.
        return "云函数 $functionName (尝试 ${attemptCounter.element}/$maxAttempts): ${error.message}"
    }
}
