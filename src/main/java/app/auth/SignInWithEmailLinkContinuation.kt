/*
 * Holds the suspended state of AuthRepository.signInWithEmailLink: the repository, two strings, an
 * AuthResult, a FirebaseUser and the resume label, kept between suspension points. invokeSuspend
 * stores each resumed value and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [601, 605, 609, 611],
    methodName = "signInWithEmailLink"
)
class SignInWithEmailLinkContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var savedText: String? = null
    @JvmField var savedAuthResult: AuthResult? = null
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var savedSecondText: String? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // The sign bit marks this as a resumption, and the method strips it again to get the label
        // back.
        this.state = this.state or Int.MIN_VALUE
        // Returns either the final result or the suspension marker.
        return this.outerRepository.signInWithEmailLink(null, null, this)
    }
}
