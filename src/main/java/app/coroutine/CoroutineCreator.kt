package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Creates a continuation that starts this suspend function with [receiver] when resumed.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createUnintercepted(
        receiver: R, completion: Continuation<T>
): Continuation<Unit> {
    // A BaseContinuationImpl builds its continuation with its own create.
    if (this is BaseContinuationImpl) return create(receiver, completion)
    val context = completion.context
    // An empty context needs no context-carrying wrapper. Any other context is kept through
    // ScopedSuspendBlock.
    return if (context === EmptyCoroutineContext) {
        RestrictedSuspendBlock({
            (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, it)
        }, completion as Continuation<Any?>) as Continuation<Unit>
    } else {
        // A suspend lambda with a receiver is a Function2 of the receiver and a continuation,
        // which is why this cast works.
        ScopedSuspendBlock(completion as Continuation<Any?>, context) {
            (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, it)
        } as Continuation<Unit>
    }
}

/**
 * Returns the intercepted continuation when there is one, else this continuation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.interceptContinuation(): Continuation<T> {
    (this as? ContinuationImpl)?.intercepted()?.let { return it as Continuation<T> }
    // Without a ContinuationImpl interception, resumes go to this continuation directly.
    return this
}

/**
 * Invokes this suspend function with [receiver] directly on a wrapper of [completion].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startSuspendCall(
        receiver: R, completion: Continuation<T>
): Any? {
    val context = completion.context
    val result: Continuation<Any?> = if (context === EmptyCoroutineContext) {
        ImmediateSuspendBlock(completion as Continuation<Any?>)
    } else {
        ContextSuspendBlock(completion as Continuation<Any?>, context)
    }
    // Returns whatever the function returns, either its value or the suspension marker when it
    // suspends.
    return (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, result)
}
