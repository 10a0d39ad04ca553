package app.compose

import androidx.navigation.PopUpToBuilder

/**
 * A popUpTo option used by the app's navigation (GeneratingPopUpOptions): the popUpTo target is
 * popped too. The other cases merged into this class were library-internal lambdas or app lambdas
 * that nothing calls through it.
 */
class NavigationLambda(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val builder = p1 as PopUpToBuilder
        // The popUpTo target itself is also removed.
        builder.inclusive = true
        return Unit
    }
}
