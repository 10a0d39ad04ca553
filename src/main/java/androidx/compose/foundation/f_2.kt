package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import w.n_2

/**
 * The caseIndex selects the behavior. A p1 of the wrong type for that case throws
 * ClassCastException.
 */
class f_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AndroidExternalSurface_androidKt.c(p1 as Context)
            1 -> LazyListScope.c(p1 as Int)
            2 -> PhotoUploadViewModel.toHairVideoCoinPurchaseLambda(p1 as String)
            // Only checks the type of p1, and always returns null.
            3 -> null.also { (p1 as n_2) }
            else -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
        }
    }
}
