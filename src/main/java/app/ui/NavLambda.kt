/*
 * Selects a navigation callback by kind. Kind 0 does nothing, kind 1 forwards CreationExtras to
 * NavBackStackEntryImpl.a, and any other kind makes a pop-up-to step inclusive.
 */
package app.ui

import androidx.navigation.internal.NavBackStackEntryImpl

class NavLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) { 0 -> Unit; 1 -> NavBackStackEntryImpl.a(p1 as androidx.lifecycle.viewmodel.CreationExtras); else -> {
            val b = p1 as androidx.navigation.PopUpToBuilder
            b.inclusive = true
            Unit
        } }
}
