/*
 * Dispatches one argument by selector: 0 hands a NavDestination to NavGraphImpl.a, 1 casts the
 * argument to ValueHolder, 2 wraps a string in LocaleWrapper, 3 negates an Int, and any other
 * selector pops to FullScreenImage.
 */
package androidx.navigation.internal

import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.FullScreenImage
import locale.LocaleWrapper
import app.compose.PopUpIdAction
import window.ValueHolder

class l_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> NavGraphImpl.a(p1 as NavDestination)
        1 -> p1 as ValueHolder
        2 -> LocaleWrapper(p1 as String)
        3 -> -(p1 as Int)
        else -> (p1 as NavOptionsBuilder).popUpTo(FullScreenImage::class, PopUpIdAction(7))
    }
}
