/*
 * Kind 0 does nothing, and any other kind turns on launchSingleTop for navigation options.
 */
package app.ui

class NavOptionsLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) { 0 -> Unit; else -> { (p1 as androidx.navigation.NavOptionsBuilder).launchSingleTop = true; Unit } }
}
