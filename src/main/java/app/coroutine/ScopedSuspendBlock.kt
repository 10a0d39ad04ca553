/*
 * Wraps a suspend lambda as a context-bound continuation. It runs the block on its first resume,
 * passes the block's result on to completion on the second, and rejects any further resume.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Like [RestrictedSuspendBlock], but bound to the given [CoroutineContext].
 */
class ScopedSuspendBlock(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Continuation<Any?>) -> Any?
) : ContinuationImpl(completion, context) {
    var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when(label) {
            0 -> {
                label = 1
                // A failed first resume is rethrown before the block runs.
                `$result`.getOrThrow()
                return block(this)
            }
            1 -> {
                label = 2
                return `$result`.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
