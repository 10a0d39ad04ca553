package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.navigation.PopUpToBuilder

class j0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> DraggableElement.a(p1 as h0.P_2)
            1 -> {
                // Expects exactly [color, offset, blurRadius] in that order.
                val list = p1 as List<*>
                val colorValue = list[0]
                // A saved false stands for an unspecified color
                val color = (if (colorValue != null) {
                    if (colorValue == false) Color.Unspecified else Color(colorValue as Int)
                } else {
                    null
                })!!
                val offsetValue = list[1]
                // A null color, offset or blur radius in the saved list throws
                // NullPointerException through the !!.
                val offset = (if (offsetValue != null) y0.T_2.x.b.invoke(offsetValue) as b0.d_2 else null)!!
                val blurRadius = (list[2] as Float?)!!
                Shadow(color, Offset(offset.a), blurRadius)
            }
            else -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
        }
    }
}
