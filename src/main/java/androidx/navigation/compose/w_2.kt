/*
 * Dispatches one argument by selector: 0 passes a transition scope to B, 1 decodes a two-element
 * stored list into a LongPair, and any other selector pops to TaskResult with PopUpAction(1).
 */
package androidx.navigation.compose

import androidx.navigation.NavOptionsBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.zaldavo.goglowai.navigation.TaskResult
import converters.PopUpAction
import converters.TypeConverters
import units.LongValueHolder
import values.LongPair

class w_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> B(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
        1 -> {
            // Both elements go through the same longValueConverter decoder. A null element, or a
            // decoder result of null, throws NullPointerException at the !! that reads rawValue,
            // so both positions must be filled.
            val list = p1 as List<*>
            val decoder = TypeConverters.longValueConverter.decoder
            val firstStored = list[0]
            val first = if (firstStored != null) {
                decoder.invoke(firstStored) as LongValueHolder?
            } else {
                null
            }
            val firstValue = first!!.rawValue
            val secondStored = list[1]
            val second = if (secondStored != null) {
                decoder.invoke(secondStored) as LongValueHolder?
            } else {
                null
            }
            val secondValue = second!!.rawValue
            LongPair(firstValue, secondValue)
        }
        else -> (p1 as NavOptionsBuilder).popUpTo(TaskResult::class, PopUpAction(1))
    }
}
