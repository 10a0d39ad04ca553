/*
 * Returns a value chosen by kind. Kind 0 dismisses a bottom sheet and returns true. Kinds 1 and 2
 * join a fixed label with a customer's original app user ID or with the given string. Any other
 * kind checks by reflection whether the window extensions provider exposes a usable getter.
 */
package app.ui

import com.revenuecat.purchases.CustomerInfo
import extensions.ExtensionsLoader
import java.lang.reflect.Modifier

class ReflectiveWindowCheck(val owner: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (owner as BottomSheetHandle).dismiss()
                return true
            }
            1 -> return TextHelper.MessageFormatter.join(
                "用户ID: ",
                (owner as CustomerInfo).originalAppUserId
            )

            2 -> return TextHelper.MessageFormatter.join("缓存不存在: ", owner as String)
        }
        // The extensions getter must be public and return the WindowExtensions type.
        val source = owner as ExtensionsLoader
        val providerClass = source.loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        val getter = providerClass.getDeclaredMethod("getWindowExtensions")
        val extensionsClass = source.loader.loadClass("androidx.window.extensions.WindowExtensions")
        // The return type is compared by class identity, so it must be the class from this same
        // loader. A missing class or method throws instead of returning false.
        val isValid = if (getter.returnType != extensionsClass) {
            false
        } else {
            Modifier.isPublic(getter.modifiers)
        }
        return isValid
    }
}
