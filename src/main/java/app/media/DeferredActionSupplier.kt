/*
 * Runs one of three deferred actions chosen by `kind`, casting the two untyped arguments to the
 * types that branch expects.
 */
package app.media

import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.jvm.internal.Ref

class DeferredActionSupplier(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Function0<Any?> {
    /**
     * A wrong argument type for the chosen kind fails with ClassCastException only when invoked,
     * not at construction.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val cachedFile = arg1 as File
            val sizeRef = arg2 as Ref.LongRef
            "从缓存复制完成: ${cachedFile.absolutePath}, 大小: ${sizeRef.element}字节"
        }
        // The flag is set to false before the action runs, so the action already sees the cleared
        // state; this branch returns Unit.
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val runAction = arg1 as () -> Unit
            @Suppress("UNCHECKED_CAST")
            (arg2 as MutableState<Boolean>).value = false; runAction()
        }
        else -> {
            // Any kind other than 0 or 1 lands here and returns the first regex match, or null if
            // none.
            val findMatch = arg1 as Regex
            val grokThink = arg2 as CharSequence
            findMatch.find(grokThink)
        }
    }
}
