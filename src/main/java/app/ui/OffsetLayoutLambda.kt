/*
 * Places three lists of measured placeables in one placement scope, with the step width shared
 * through remaining. The lists and remaining.element are only read here, so they must be filled
 * before placement runs.
 */
package app.ui

import java.util.ArrayList
import kotlin.jvm.internal.Ref

/** Places the first list side by side and the other two lists against the bottom edge. */
class OffsetLayoutLambda(
    val left: ArrayList<Any?>, val top: ArrayList<Any?>,
    val right: ArrayList<Any?>, val remaining: Ref.IntRef,
    val layoutHeight: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val scope = p1 as androidx.compose.ui.layout.Placeable.a_2
        // Item i of left goes to x = remaining.element * i at y 0; with a step of 120, the third
        // item lands at x 240.
        for (i in 0 until left.size) androidx.compose.ui.layout.Placeable.a_2.j(left[i] as androidx.compose.ui.layout.Placeable, remaining.element * i, 0, scope)
        for (item in top) {
            val placeable = item as androidx.compose.ui.layout.Placeable
            // y is layoutHeight minus placeable.b, so a b of 40 in a 200-high layout gives y 160.
            // Each top and right item starts at x 0.
            androidx.compose.ui.layout.Placeable.a_2.j(placeable, 0, layoutHeight - placeable.b, scope)
        }
        for (item in right) {
            val placeable = item as androidx.compose.ui.layout.Placeable
            androidx.compose.ui.layout.Placeable.a_2.j(placeable, 0, layoutHeight - placeable.b, scope)
        }
    }
}
