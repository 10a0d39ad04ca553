/*
 * Index 0 passes an Int to ScrollState.d. Any other index only checks that p1 is an
 * AnimatedContentTransitionScope and returns null.
 */
package androidx.compose.foundation

import androidx.compose.animation.AnimatedContentTransitionScope

class m0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> ScrollState.d(p1 as Int)
            else -> null.also { (p1 as AnimatedContentTransitionScope<*>) }
        }
    }
}
