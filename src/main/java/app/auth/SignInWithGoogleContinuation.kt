/*
 * Holds the suspended state of AuthRepository.signInWithGoogleIdToken: the repository, an
 * AuthResult, a FirebaseUser and the resume label, kept between suspension points. invokeSuspend
 * stores each resumed value and calls the method again with this object.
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
    lineNumbers = [178, 182, 188, 190],
    methodName = "signInWithGoogleIdToken"
)
class SignInWithGoogleContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var savedAuthResult: AuthResult? = null
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // Setting the sign bit tells the method to reuse this object instead of building a new
        // continuation.
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.signInWithGoogleIdToken(null, this)
    }
}
