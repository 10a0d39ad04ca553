/*
 * Converts one argument by the tid fixed at construction. A Template goes to mapSearchTemplate, an
 * IntSize becomes a two-float animation vector, and a saved list is rebuilt into a ParagraphStyle.
 * Any other tid ignores the argument and returns I_2.c(). The parameter is non-nullable, so
 * callers cannot pass null.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import com.zaldavo.goglowai.data.Template
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.text.SaversKt
import y0.b0_2
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import app.navigation.I_2

class ScreenArgMapper2(val tid: Int) : (Any) -> Any? {
    /**
     * Each branch casts p to the type it needs, so a wrong payload throws ClassCastException. In
     * the IntSize branch, shr 32 takes the width and the 32-bit mask takes the height: width 3 and
     * height 5 pack to (3 shl 32) or 5 and come back as (3f, 5f).
     */
    override fun invoke(p: Any) = when (tid) {
        0 -> mapSearchTemplate(p as Template)
        // Unpacks the two 32-bit halves of the packed value
        1 -> { val packed = (p as IntSize).packedValue; AnimationVector2D((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat()) }
        // Expects at least nine saved entries in this fixed order; a shorter list throws
        // IndexOutOfBoundsException.
        2 -> {
            // Each non-null entry is passed to the function held in its matching field, cast to
            // (Any) -> Any?. Entries 0, 1, 2, 6 and 7 are forced with !!, so a null in any of
            // them, or false at index 6, throws NullPointerException. False or null at 3, 4, 5 or
            // 8 leaves that style field null.
            val c = p as List<*>
            // Restores each saved entry in order; a saved `false` stands for a missing optional value
            ParagraphStyle(
                (c[0]?.let { (SaversKt.q.b as (Any) -> Any?)(it) } as TextAlign?)!!,
                (c[1]?.let { (SaversKt.r.b as (Any) -> Any?)(it) } as TextDirection?)!!,
                (c[2]?.let { (SaversKt.v.b as (Any) -> Any?)(it) } as TextUnit?)!!,
                if (c[3] == false) null else c[3]?.let { (SaversKt.l.b as (Any) -> Any?)(it) } as TextIndent?,
                if (c[4] == false) null else c[4]?.let { (b0_2.a.b as (Any) -> Any?)(it) } as PlatformParagraphStyle?,
                if (c[5] == false) null else c[5]?.let { (SaversKt.A.b as (Any) -> Any?)(it) } as LineHeightStyle?,
                (if (c[6] == false) null else c[6]?.let { (b0_2.c.b as (Any) -> Any?)(it) } as LineBreak?)!!,
                (c[7]?.let { (SaversKt.s.b as (Any) -> Any?)(it) } as Hyphens?)!!,
                if (c[8] == false) null else c[8]?.let { (b0_2.d.b as (Any) -> Any?)(it) } as TextMotion?,
            )
        }
        else -> I_2.c()
    }
}
