package app.coroutine

import kotlin.coroutines.Continuation
import y8.i_2

/**
 * Passes the result straight through, rethrowing a failure.
 */
class ImmediateSuspendBlock(completion: Continuation<Any?>) : i_2(completion) {
    /**
     * No state is kept, so every resume just forwards or rethrows its result.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        return `$result`.getOrThrow()
    }
}
