/*
 * Dispatches one argument to one of five branches chosen by variant. Each branch casts the
 * argument to the type it expects and returns that branch's result. Only variant 0 makes no call
 * and yields Unit.
 */
package app.cropper.lambdas

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.navigation.NavDestination
import app.crop.CropController
import com.zaldavo.goglowai.ui.screens.components.ignoreHeaderCount
import com.zaldavo.goglowai.ui.screens.onPaywallToggle
import androidx.compose.ui.input.pointer.PointerInputChange

class NavigationCallbackHandler(val variant: Int) : (Any?) -> Any {

    /**
     * The CropController is discarded; this constructor always selects variant 0, which only casts
     * to PointerInputChange and returns Unit.
     */
    constructor(viewModel: CropController) : this(0)

    override fun invoke(state: Any?) : Any {
        when (this.variant) {
            0 -> {
                // This bare cast still throws ClassCastException when the argument is not a
                // PointerInputChange.
                state as PointerInputChange
                return Unit
            }
            1 -> {
                return SelectionRegistrarImpl.c(state as Long)
            }
            2 -> {
                return NavDestination.Companion.a(state as NavDestination)
            }
            3 -> {
                return onPaywallToggle(state as Boolean)
            }
            else -> {
                // Reached for every variant other than 0 to 3, negative values included.
                return ignoreHeaderCount((state as Int))
            }
        }
    }
}
