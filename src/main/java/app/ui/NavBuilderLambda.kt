/*
 * Function object chosen by kind. Kind 0 returns Unit, and kinds 1 and 2 pass the argument to
 * NavControllerImpl.k or to Hyphens. Any other kind sets inclusive on a PopUpToBuilder.
 */
package app.ui

import androidx.navigation.NavDestination
import androidx.navigation.PopUpToBuilder
import androidx.navigation.internal.NavControllerImpl

class NavBuilderLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> NavControllerImpl.k(arg as NavDestination)
        2 -> androidx.compose.ui.text.style.Hyphens(arg as Int)
        else -> {
            val builder = arg as PopUpToBuilder
            builder.inclusive = true
            Unit
        }
    }
}
