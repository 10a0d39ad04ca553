package com.zaldavo.goglowai.data

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Casts depend on branch: branch 0 needs two Strings, any other value needs an ObjectRef and an
 * ArrayList; mismatched types throw ClassCastException.
 */
class DeferredInvocation(
    @JvmField val firstArgument: Serializable,
    @JvmField val secondArgument: Serializable,
    @JvmField val branch: Int,
) : () -> Any? {
    // Branch 0 runs the credits service call; any other value runs the coin purchase call.
    override fun invoke(): Any? = when (branch) {
        0 -> ModelCreditsService.failureMessage(
            firstArgument as String,
            secondArgument as String
        )
        else -> CoinPurchaseViewModel.describeCreditsOffering(
            firstArgument as Ref.ObjectRef<*>,
            secondArgument as ArrayList<*>
        )
    }

}
