/*
 * A no-argument function object that switches on kind. Kind 0 builds an error message from an
 * Exception, and 1 describes a SubscriptionState2 through CoinPurchaseViewModel. Any other value
 * checks by reflection that WindowExtensions has a public getWindowLayoutComponent.
 */
package app.media

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import app.subscription.SubscriptionState2
import windowcompat.ClassLoaderHolder
import java.lang.reflect.Modifier

class TaskSupplier(
    val payload: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A null exception message is appended as the text null, since String.plus accepts
        // nullable values.
        0 -> "\u590d\u5236\u6587\u4ef6\u5230\u76f8\u518c\u5931\u8d25: " +
            (payload as Exception).message

        1 -> CoinPurchaseViewModel.describeRestoreStatus(
            payload as SubscriptionState2
        )

        else -> {
            val holder = payload as ClassLoaderHolder
            val extensionsCls = holder.provider
                .classLoader
                .loadClass("androidx.window.extensions.WindowExtensions")
            val method = extensionsCls.getMethod("getWindowLayoutComponent")
            val layoutComponentClass = holder.layoutComponentClass()
            // This needs an exact Class match with holder.layoutComponentClass(), so any other
            // Class object gives false.
            Modifier.isPublic(method.modifiers) &&
                method.returnType == layoutComponentClass
        }
    }
}
