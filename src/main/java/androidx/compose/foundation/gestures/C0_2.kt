package androidx.compose.foundation.gestures

import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel

/**
 * The caseIndex selects the callback. Cases 4 and above only check p1's type before acting.
 */
class C0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> TargetedFlingBehaviorKt.a(p1 as Float)
            1 -> BasicTextFieldKt.b(p1 as y0.j0_2)
            2 -> PhotoUploadViewModel.toMakeupVideoPaywallLambda(p1 as String)
            3 -> {
                val pair = p1 as List<*>
                // The first element must be a non-null String, or the !! throws
                // NullPointerException.
                val start = (pair[0] as String?)!!
                val listelement1 = pair[1]
                val slot =
                    if (listelement1 == false || listelement1 == null) null
                    else (y0.T_2.i.b as Function1<Any?, Any?>).invoke(listelement1) as y0.k0_2
                y0.k_2.a_2(start, slot)
            }
            4 -> {
                p1 as w.n_2
                app.navigation.I_2.e()
            }
            else -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
        }
    }
}
