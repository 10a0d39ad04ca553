/*
 * Holds the suspended state of AuthRepository.linkOrSignIn: the repository, a saved result,
 * argument and value, a FirebaseUser and the resume label, all kept between suspension points.
 * invokeSuspend stores each resumed value and re-enters the method with this object.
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
    lineNumbers = [231, 236, 237, 250, 277, 283, 284],
    methodName = "linkOrSignIn"
)
class LinkOrSignInContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    /**
     * These three are typed Any?, so the resumed call must cast them back to whatever type it
     * stored.
     */
    @JvmField var savedResult: Any? = null
    @JvmField var savedArgument: Any? = null
    @JvmField var savedValue: Any? = null
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.linkOrSignIn(null, null, this)
    }
}
