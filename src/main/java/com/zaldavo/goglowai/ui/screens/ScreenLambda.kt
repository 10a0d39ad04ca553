/*
 * Dispatches on the variant chosen at construction: 0 maps a photo dance remake payload, 1
 * rebuilds TextLinkStyles from a four-entry list, and any other value configures navigation to pop
 * back to TaskFailure. The argument must match the variant's expected type, or the cast throws
 * ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

/** Several single-argument lambdas sharing one class; [variant] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> return mapPhotoDanceRemakePayload(value as TaskResultViewModel.PhotoDanceRemakePayload)
            1 -> {
                // Restores four optional entries from a saved list; false or null stands for absent
                val list = value as List<Any?>
                val restore = androidx.compose.ui.text.SaversKt.h.b as Function1<Any?, Any?>
                // The list needs at least four entries or indexing throws, and entries past the
                // fourth are ignored; for [false, a, null, b] the result is TextLinkStyles(null,
                // restore(a), null, restore(b)).
                val first = list[0]
                val firstStyle = if (first == false || first == null) null else restore(first) as androidx.compose.ui.text.SpanStyle?
                val second = list[1]
                val secondStyle = if (second == false || second == null) null else restore(second) as androidx.compose.ui.text.SpanStyle?
                val third = list[2]
                val thirdStyle = if (third == false || third == null) null else restore(third) as androidx.compose.ui.text.SpanStyle?
                val fourth = list[3]
                val fourthStyle = if (fourth != false && fourth != null) restore(fourth) as androidx.compose.ui.text.SpanStyle? else null
                return androidx.compose.ui.text.TextLinkStyles(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }
            else -> {
                // Any variant other than 0 or 1, negatives included, lands here; the builder is
                // changed in place and Unit is returned.
                val builder = value as NavOptionsBuilder
                builder.popUpTo(
                    TaskFailure::class,
                    androidx.compose.foundation.f_2(4) as PopUpToBuilder.() -> Unit
                )
                return Unit
            }
        }
    }
}
