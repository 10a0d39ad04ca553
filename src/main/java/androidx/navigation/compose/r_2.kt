/*
 * Routes one untyped argument to one of seven branches picked by the constructor's selector,
 * casting it to the type that branch expects. The branches handle a transition scope, remake and
 * tag callbacks, subscription text, error logging, rebuilding a list-and-text pair from stored
 * values, and popping to TaskResult. Passing the wrong argument type for a selector throws
 * ClassCastException.
 */
package androidx.navigation.compose

import android.util.Log
import androidx.navigation.NavOptionsBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.zaldavo.goglowai.navigation.TaskResult
import com.zaldavo.goglowai.ui.screens.UserContent
import com.zaldavo.goglowai.ui.screens.onRemakeSelected
import com.zaldavo.goglowai.ui.screens.onTagIgnored
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import converters.ListStringPair
import converters.TypeConverters
import app.subscription.LogMessageSupplier
import app.navigation2.PopUpInclusiveOptions

class r_2(
    val selector: Int,
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> k(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
        1 -> onRemakeSelected(p1 as TaskResultViewModel.HairstyleStudioRemakePayload)
        2 -> onTagIgnored(p1 as String)
        3 -> UserContent.onSubscribeTextChanged(p1 as String)
        4 -> {
            val e = p1 as Throwable
            // The log message comes from invoking LogMessageSupplier(e, 3), and it must be a
            // String or the cast throws.
            val msgSupplier = LogMessageSupplier(e, 3)
            if (e != null) {
                Log.e("MiraLog", msgSupplier.invoke() as String, e)
            } else {
                Log.e("MiraLog", msgSupplier.invoke() as String)
            }
            Unit
        }
        5 -> {
            val list = p1 as List<Any?>
            // Index 1 holds the encoded list and index 0 holds the text, so ["hi", false] yields
            // ListStringPair(null, "hi"), while a null text throws at the !! below.
            val first = list[1]
            val converter = TypeConverters.listConverter
            // A stored `false` or null means there is no list.
            val items = if (first == false || first == null) {
                null
            } else {
                (converter.decoder as Function1<Any, Any?>).invoke(first) as List<Any?>?
            }
            val text = list[0] as String?
            ListStringPair(items, text!!)
        }
        else -> (p1 as NavOptionsBuilder).popUpTo(TaskResult::class, PopUpInclusiveOptions())
    }
}
