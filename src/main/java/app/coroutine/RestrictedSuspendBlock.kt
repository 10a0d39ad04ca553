package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs [block] once on the first resume and hands back the result on the second.
 */
class RestrictedSuspendBlock(
    val block: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {
    /**
     * 0 means not started, 1 means the block has run, 2 means completed.
     */
    var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when(label) {
            0 -> {
                label = 1
                // A failure delivered with the first resume is rethrown before the block runs.
                `$result`.getOrThrow()
                return block(this)
            }
            // Reached when the block suspended and later resumed with its result.
            1 -> {
                label = 2
                return `$result`.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
