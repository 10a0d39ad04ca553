/*
 * Holds the suspended state of AuthRepository.getGoogleCredential, saving the repository, the
 * resumed value and the resume label between its suspension points. invokeSuspend calls the method
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [119, 126, 134],
    methodName = "getGoogleCredential"
)
class GetGoogleCredentialContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // With the sign bit set the method treats the call as a resumption and reuses this object.
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.getGoogleCredential(null, false, this)
    }
}
