/*
 * Holds the suspended state of AuthRepository.createMissingUserDocument: a FirebaseUser slot, the
 * resumed value and the resume label. invokeSuspend feeds each resumed value back by calling that
 * method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [470],
    methodName = "createMissingUserDocument"
)
class CreateMissingUserDocContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // The sign bit tells the method that this call is a resumption, so it reuses this object
        // instead of wrapping it in a new one.
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.createMissingUserDocument(null, null, this)
    }
}
