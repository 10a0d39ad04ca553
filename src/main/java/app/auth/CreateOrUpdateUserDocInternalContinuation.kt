/*
 * Holds the suspended state of AuthRepository.createOrUpdateUserDocumentInternal. It keeps the
 * repository, FirebaseUser, text, shared reference box, flag, four ints and a long between
 * suspension points, plus the resume label. invokeSuspend records each resumed value and calls the
 * method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Ref

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [355, 363, 422],
    methodName = "createOrUpdateUserDocumentInternal"
)
class CreateOrUpdateUserDocInternalContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedRepository: AuthRepository? = null
    @JvmField var savedUser: FirebaseUser? = null
    @JvmField var savedText: String? = null
    /**
     * A Ref.ObjectRef is a mutable box shared with lambdas, and keeping it here preserves that
     * same box across suspension.
     */
    @JvmField var savedRef: Ref.ObjectRef<*>? = null
    @JvmField var savedFlag: Boolean = false
    @JvmField var savedInt0: Int = 0
    @JvmField var savedInt1: Int = 0
    @JvmField var savedInt2: Int = 0
    @JvmField var savedInt3: Int = 0
    @JvmField var savedLong: Long = 0L
    @JvmField var result: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.result = result.value
        // The sign bit marks this as a resumption, and the method strips it again to recover the
        // label.
        this.state = this.state or Int.MIN_VALUE
        return this.outerRepository.createOrUpdateUserDocumentInternal(null, false, null, 0, 0L, this)
    }
}
