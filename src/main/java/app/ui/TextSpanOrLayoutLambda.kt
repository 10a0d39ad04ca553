/*
 * Kind 0 forwards a layout direction, a composable callback and a flow-row scope to r_2.e. Any
 * other kind applies a typeface span. It reads the font fields from a SpanStyle, resolves them
 * through the paragraph held by fontResolver, and sets the resulting Typeface from start to end on
 * the Spannable.
 */
package app.ui

import B0.m_2
import C0.r0_2
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.FlowRowScope

/**
 * resolver is declared as s8.h_2, but each kind casts it to a different type, so the caller must
 * pass what the chosen kind expects.
 */
class TextSpanOrLayoutLambda(val target: Any?, val resolver: s8.h_2,
                             val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> r_2.e(
            target as androidx.compose.ui.unit.LayoutDirection, resolver as Function2<androidx.compose.runtime.Composer, Int, Unit>,
            p1 as FlowRowScope, p2 as androidx.compose.runtime.Composer, p3 as Int
        )

        else -> {
            val spannable = target as Spannable
            val fontResolver = resolver as H0.c_2
            val spanStyle = p1 as androidx.compose.ui.text.SpanStyle
            val start = p2 as Int
            val end = p3 as Int
            val fontFamily = spanStyle.f
            var fontWeight = spanStyle.c
            // A span with no weight falls back to FontWeight.Normal. A missing style uses 0 and missing
            // synthesis uses 65535.
            if (fontWeight == null) fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            val fontStyle = spanStyle.d?.a ?: 0
            val fontSynthesis = spanStyle.e?.a ?: 65535
            val paragraph = fontResolver.a
            // Family, weight, style and synthesis are resolved together in one call to
            // paragraph.e.a.
            val result = paragraph.e.a(fontFamily, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // Any result that is not r0_2.b_2 is wrapped, together with the previous paragraph.j,
            // in a new H0.q_2. That holder is stored back in paragraph.j before its c is used as
            // the typeface.
            if (result !is r0_2.b_2) {
                val holder = H0.q_2(result, paragraph.j)
                paragraph.j = holder
                typeface = holder.c as Typeface
            } else {
                // An r0_2.b_2 result supplies the Typeface directly from a and leaves paragraph.j
                // untouched.
                typeface = result.a as Typeface
            }
            spannable.setSpan(m_2(typeface), start, end, 33)
            Unit
        }
    }
}
