/*
 * Holds the suspended state of AuthRepository.signInAnonymously, saving the repository, an
 * AuthResult and the resume label while it waits. invokeSuspend records the resumed value and
 * calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.google.firebase.auth.AuthResult
import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [79, 82],
    methodName = "signInAnonymously"
)
class SignInAnonymouslyContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    /**
     * Keeps an AuthResult across a suspension for the resumed call.
     */
    @JvmField var savedAuthResult: AuthResult? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        this.state = this.state or Int.MIN_VALUE
        // Returns the result, or the suspension marker.
        return this.outerRepository.signInAnonymously(this)
    }
}
