package androidx.compose.foundation

import H.N_2
import androidx.compose.foundation.gestures.J_2
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.navigation.UserInfoCollection
import com.zaldavo.goglowai.ui.components.BottomSheetRouteLambda
import com.zaldavo.goglowai.ui.components.SuggestionBottomSheetKt
import w.L_2
import w.g0_2
import w.i1_2
import w.n_2
import w.r0_2
import x.F_2
import x.l_2

/**
 * Each caseIndex is a separate callback, and the caller must pass p1 of that case's type.
 */
class f0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> OverscrollKt.a(p1 as N_2)
            1 -> SuggestionBottomSheetKt.onRatingChanged(p1 as Int)
            2 -> {
                p1 as n_2
                // Scaling pivots on the center, at half the width and half the height.
                val transformOrigin = TransformOrigin(0.5f, 0.5f)
                val easing = F_2.a
                val scaleSpec = l_2.d(300, 0, easing, 2)
                val scaleTransition =
                    w.f0_2(i1_2(null, null, null, r0_2(0.035f, transformOrigin, scaleSpec), null, 119))
                val fadeSpec = l_2.d(300, 0, easing, 2)
                val scaleAndFade = scaleTransition.b(w.f0_2(i1_2(g0_2(0.5f, fadeSpec), null, null, null, null, 126)))
                val transitionSpec = l_2.d(300, 0, easing, 2)
                scaleAndFade.b(L_2.q(J_2(4), transitionSpec))
            }
            else -> {
                val builder = p1 as NavOptionsBuilder
                // Avoids stacking a second copy when the destination is already on top.
                builder.launchSingleTop = true
                val popUpToAction = BottomSheetRouteLambda(2)
                // Pops back to UserInfoCollection. BottomSheetRouteLambda(2) decides the rest of
                // the popUpTo options.
                builder.popUpTo<UserInfoCollection>(popUpToAction as (PopUpToBuilder.() -> Unit))
                Unit
            }
        }
    }
}
