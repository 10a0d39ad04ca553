package app.ui

import java.util.ArrayList
import kotlin.jvm.internal.Ref

/** Places the first list side by side and the other two lists against the bottom edge. */
class OffsetLayoutLambda(
    val left: ArrayList<Any?>, val top: ArrayList<Any?>,
    val right: ArrayList<Any?>, val remaining: Ref.IntRef,
    val layoutHeight: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val scope = p1 as l0.H0_2.a_2
        // Items in left sit in a row at x = remaining.element times their index; for example, a
        // step of 120 puts the third item at x 240.
        for (i in 0 until left.size) l0.H0_2.a_2.j(left[i] as l0.H0_2, remaining.element * i, 0, scope)
        for (item in top) {
            val placeable = item as l0.H0_2
            // Bottom-aligned: y is layoutHeight minus the item's height b.
            l0.H0_2.a_2.j(placeable, 0, layoutHeight - placeable.b, scope)
        }
        for (item in right) {
            val placeable = item as l0.H0_2
            l0.H0_2.a_2.j(placeable, 0, layoutHeight - placeable.b, scope)
        }
    }
}
