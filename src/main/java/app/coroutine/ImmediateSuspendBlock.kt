package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Passes the result straight through, rethrowing a failure.
 */
class ImmediateSuspendBlock(completion: Continuation<Any?>) : RestrictedContinuationImpl(completion) {
    /**
     * No state is kept, so every resume just forwards or rethrows its result.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        return `$result`.getOrThrow()
    }
}
