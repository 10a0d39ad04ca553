/*
 * Holds the suspended state of AuthRepository.sendSignInLinkToEmail: the repository, one string
 * and the resume label, kept across suspension. invokeSuspend stores the resumed value and
 * re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [560],
    methodName = "sendSignInLinkToEmail"
)
class SendSignInLinkContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var savedText: String? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // Without the sign bit the method would treat this call as a fresh start.
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.sendSignInLinkToEmail(null, this)
    }
}
