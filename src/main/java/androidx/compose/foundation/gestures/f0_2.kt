package androidx.compose.foundation.gestures

import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.TaskFailure

/**
 * Navigation options used by the app's navigation (NavigationCallback): pops back to TaskFailure,
 * inclusive. The other cases merged into this class were library-internal lambdas or app lambdas
 * that nothing calls through it.
 */
class f0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as NavOptionsBuilder
        builder.popUpTo<TaskFailure> { inclusive = true }
        return Unit
    }
}
