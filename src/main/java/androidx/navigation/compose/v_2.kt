package androidx.navigation.compose

import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.TaskFailure

/**
 * Navigation options used by the app's navigation (MovieMakerNavigator): pops back to TaskFailure,
 * inclusive. The other cases merged into this class were library-internal lambdas that nothing in
 * the app calls.
 */
class v_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? =
        (p1 as NavOptionsBuilder).popUpTo(TaskFailure::class) { inclusive = true }
}
