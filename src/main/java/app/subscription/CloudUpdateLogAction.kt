/*
 * Builds the log message for one cloud-function update attempt, putting the current count from the
 * shared counter next to the maximum.
 */
package app.subscription

import kotlin.jvm.internal.Ref

import app.compose.runtime.MessageFormatter as AttemptFormatter
class CloudUpdateLogAction(
    private val attemptRef: Ref.IntRef,
    private val maxAttemptsRef: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return AttemptFormatter.format(attemptRef.element, "调用云函数: update_user_subscription_status (尝试 ", "/", maxAttemptsRef, ")")
    }
}
