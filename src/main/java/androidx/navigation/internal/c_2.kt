package androidx.navigation.internal

import androidx.navigation.PopUpToBuilder

/**
 * A popUpTo option used by the app's navigation (NavigateOptionsLambda): the popUpTo target is
 * popped too. The other cases merged into this class were library-internal lambdas or app lambdas
 * that nothing calls through it.
 */
class c_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        (p1 as PopUpToBuilder).inclusive = true
        return Unit
    }
}
