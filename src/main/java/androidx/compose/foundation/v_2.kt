/*
 * Runs one of four single-argument actions chosen by caseIndex. These cover drawing a border,
 * ignoring a photo, packing a 2D animation vector into one long, and an AnimatedContent callback.
 */
package androidx.compose.foundation

import M0.j_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.screens.PhotoSelectorScreenKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.AnimationVector2D
import app.navigation.I_2

class v_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> BorderKt.b(p1 as ContentDrawScope)
            1 -> PhotoSelectorScreenKt.ignorePhoto(p1 as Photo)
            2 -> {
                val vector = p1 as AnimationVector2D
                val v1 = vector.v1
                val v2 = vector.v2
                // Packs both floats into one long: first in the high 32 bits, second in the low 32 bits
                val packed = (v1.toRawBits().toLong() shl 32) or (v2.toRawBits().toLong() and 0xffffffffL)
                // The mask is needed for a negative second value. For example, -1f has raw bits
                // 0xBF800000, and toLong sign-extends this to 0xFFFFFFFFBF800000. Without the
                // mask, the OR would set every high bit and wipe out the first float. With v1 = 1f
                // and v2 = -1f, the result is 0x3F800000BF800000.
                j_2(packed)
            }
            else -> {
                p1 as AnimatedContentTransitionScope<*>
                // p1 is cast only to check its type; the result comes from I_2.e().
                I_2.e()
            }
        }
    }
}
