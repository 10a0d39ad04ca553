/*
 * A one-argument function whose kind picks one of four unrelated conversions: a keyframe rotation
 * setup, result text handling, a vector-to-pixel offset and a string call. Any other kind returns
 * null.
 */
package app.ui

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.KeyframesSpec
import app.motion.MotionEasings
import com.zaldavo.goglowai.ui.screens.handleResultText
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** 按 [kind] 分派的单参数函数 */
class MiscLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
            with(config) {
                // There are four 90-degree turns, each 300 ms long and followed by a 1200 ms hold,
                // so the rotation reaches 360 at 4800 ms and holds there until 6000 ms.
                durationMillis = 6000
                // 每段先转 90 度，再停留
                90f at 300 using MotionEasings.stepEasing
                90f at 1500
                180f at 1800
                180f at 3000
                270f at 3300
                270f at 4500
                360f at 4800
                360f at 6000
            }
            Unit
        }
        1 -> handleResultText(p1 as String)
        2 -> {
            val vector = p1 as AnimationVector2D
            // Rounds each component to the nearest integer, so (2.5, -1.4) becomes (3, -1).
            IntOffset(vector.v1.roundToInt(), vector.v2.roundToInt())
        }
        // A null argument throws NullPointerException, and a non-string argument throws
        // ClassCastException.
        3 -> y0.t0_2((p1 as String?)!!)
        else -> null
    }
}
