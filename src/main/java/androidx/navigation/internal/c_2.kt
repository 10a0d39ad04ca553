package androidx.navigation.internal

import androidx.navigation.NavDestination
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.data.ShopifyOrder
import com.zaldavo.goglowai.ui.screens.OrdersContent
import values.IntValue

class c_2(
    val selector: Int,
) : Function1<Any, Any?> {
    /**
     * Any selector above 2 makes the pop-up inclusive, so the target destination is popped too.
     */
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> NavControllerImpl.j(p1 as NavDestination)
        1 -> OrdersContent.orderKey(p1 as ShopifyOrder)
        2 -> IntValue(p1 as Int)
        else -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
    }
}
