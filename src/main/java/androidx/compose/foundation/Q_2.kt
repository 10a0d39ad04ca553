/*
 * Runs one of four no-argument actions chosen by caseIndex, passing the captured first and second
 * values cast to the types that action needs. The caller must pair each index with matching
 * values, or invoke throws ClassCastException.
 */
package androidx.compose.foundation

import androidx.navigation.NavController
import com.revenuecat.purchases.Package
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import kotlin.jvm.internal.Ref

class Q_2(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        // Indexes 0 to 2 forward both values unchanged and return whatever the callee returns. Any
        // other index falls to the else branch.
        return when (caseIndex) {
            0 -> FocusableNode.J(first as Ref.ObjectRef<*>, second as FocusableNode)
            1 -> PaywallScreenKt.invokePackageCallback(first as Function1<*, *>, second as Package)
            2 -> DressingRoomViewModel.formatFirestoreReadError(first as String, second as Exception)
            else -> {
                val navController = first as NavController
                val templateViewModel = second as TemplateViewModel
                // Pops back to the Main destination but keeps Main itself on the stack, then shows
                // the added-to-works notification.
                navController.popBackStack<Main>(inclusive = false, saveState = false)
                templateViewModel.showAddedToWorksNotification()
                Unit
            }
        }
    }
}
