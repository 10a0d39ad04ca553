package androidx.compose.foundation

import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.UserInfoCollection

/**
 * Navigation options for leaving user-info collection (OnboardingResultHandler,
 * NavigationCallback). The other cases merged into this class were library-internal lambdas that
 * nothing in the app calls.
 */
class f0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as NavOptionsBuilder
        // Avoids stacking a second copy when the destination is already on top.
        builder.launchSingleTop = true
        // Pops back to UserInfoCollection, inclusive.
        builder.popUpTo<UserInfoCollection> { inclusive = true }
        return Unit
    }
}
