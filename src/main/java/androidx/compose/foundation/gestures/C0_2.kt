package androidx.compose.foundation.gestures

import androidx.navigation.PopUpToBuilder

/**
 * A popUpTo option used by the app's navigation (MixedNavigationFunction): the popUpTo target is
 * popped too. The other cases merged into this class were library-internal lambdas or app lambdas
 * that nothing calls through it.
 */
class C0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as PopUpToBuilder
        builder.inclusive = true
        return Unit
    }
}
