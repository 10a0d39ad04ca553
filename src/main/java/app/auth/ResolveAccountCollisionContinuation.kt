/*
 * Holds the suspended state of AuthRepository.resolveAccountCollision: the repository, a
 * SafeParcelable, a FirebaseUser, two strings and the resume label, kept between suspension
 * points. invokeSuspend stores each resumed value and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [511, 523, 525],
    methodName = "resolveAccountCollision"
)
class ResolveAccountCollisionContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var savedParcelable: SafeParcelable? = null
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var savedText: String? = null
    @JvmField var savedSecondText: String? = null
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        this.state = this.state or Int.MIN_VALUE
        // Returns the method's final result or the suspension marker if it suspends again; either
        // one goes straight back to the caller of invokeSuspend.
        return this.outerRepository.resolveAccountCollision(null, this)
    }
}
