/*
 * Holds the suspended state of AuthRepository.createOrUpdateUserDocument. It has fields for the
 * data, text, flag, number and Mutex values the method keeps between suspensions, plus the resume
 * label in state. Each resumption goes through invokeSuspend, which stores the value and re-enters
 * the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import com.zaldavo.goglowai.auth.AuthRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.sync.Mutex

@DebugMetadata(
    className = "com.zaldavo.goglowai.auth.AuthRepository",
    sourceFile = "AuthRepository.kt",
    lineNumbers = [306, 649, 316, 331],
    methodName = "createOrUpdateUserDocument"
)
class CreateOrUpdateUserDocContinuation(
    @JvmField val outerRepository: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedData: Any? = null
    @JvmField var savedResult: Any? = null
    @JvmField var savedText: String? = null
    /**
     * Keeping the Mutex here lets the resumed call reach the same lock instance it had before
     * suspending.
     */
    @JvmField var savedMutex: Mutex? = null
    @JvmField var savedSecondText: String? = null
    @JvmField var savedFlag: Boolean = false
    @JvmField var savedInt: Int = 0
    @JvmField var savedLong: Long = 0L
    @JvmField var pending: Any? = null
    @JvmField var state: Int = 0

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept unboxed, as the state machine reads it.
        this.pending = result.value
        this.state = this.state or Int.MIN_VALUE
        // Returns the method's final result, or the suspension marker if it suspends again.
        return this.outerRepository.createOrUpdateUserDocument(null, false, null, 0, 0L, this)
    }
}
