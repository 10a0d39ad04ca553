package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Passes the result straight through, rethrowing a failure, within the given context.
 */
class ContextSuspendBlock(completion: Continuation<Any?>, context: CoroutineContext) : ContinuationImpl(completion, context) {
    /**
     * Same as ImmediateSuspendBlock, but the given context stays visible to callees.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        return `$result`.getOrThrow()
    }
}
