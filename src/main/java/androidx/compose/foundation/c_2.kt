package androidx.compose.foundation

import C0.H_2
import android.view.SurfaceView
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.navigation.PopUpToBuilder
import w.n_2
import y0.j0_2

/**
 * The caseIndex is fixed at construction. p1 must have the type the chosen case casts to.
 */
class c_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AndroidExternalSurface_androidKt.f(p1 as SurfaceView)
            1 -> BasicTextFieldKt.w(p1 as j0_2)
            2 -> H_2(p1 as Int)
            3 -> null.also { (p1 as n_2) }
            else -> {
                val builder = p1 as PopUpToBuilder
                // Inclusive also removes the popUpTo destination itself.
                builder.inclusive = true
                Unit
            }
        }
    }
}
