/*
 * Zero-argument callbacks that each carry one captured value: 0 passes a captured function to
 * NavControllerImpl.h, 1 describes Offerings through CoinPurchaseViewModel, and any other selector
 * uses the captured class loader to probe window extension classes.
 */
package androidx.navigation.internal

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.revenuecat.purchases.Offerings
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import window.ClassLoaderHolder

class j_2(
    val captured: Any?,
    val selector: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        0 -> NavControllerImpl.h(captured as Function0<*>)
        1 -> CoinPurchaseViewModel.describeOfferingsState(captured as Offerings)
        else -> {
            // Checks through reflection that the window extensions report display fold features.
            val loader = (captured as ClassLoaderHolder).classLoader
            val featuresClass = loader.loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
            val method = featuresClass.getMethod("getDisplayFoldFeatures")
            val genericReturnType = method.genericReturnType
            // The generic return type must be parameterized, or this cast throws
            // ClassCastException. Its first type argument is the element type of the returned
            // list.
            val actualTypeArguments = (genericReturnType as ParameterizedType).actualTypeArguments
            var supported = false
            val elementClass = actualTypeArguments[0] as Class<*>
            // The result is true only when the method is public, its erased return type is
            // java.util.List, and the element type is exactly DisplayFoldFeature from the same
            // loader. A missing class or method throws an exception instead of returning false.
            if (Modifier.isPublic(method.modifiers)) {
                if (method.returnType == List::class.java) {
                    val foldFeatureClass = loader.loadClass("androidx.window.extensions.layout.DisplayFoldFeature")
                    if (elementClass == foldFeatureClass) {
                        supported = true
                    }
                }
            }
            supported
        }
    }
}
