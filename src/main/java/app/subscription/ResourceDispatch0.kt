/*
 * Implements a kind-dispatched zero-argument function. Kinds 0 and 1 format log strings, kind 2
 * loads a class by name, and kinds 3 to 5 forward the target to screen action helpers. Any other
 * kind passes a FirebaseUser to ImageCreatorViewModel.
 */
package app.subscription

import android.net.Uri
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.ui.screens.components.onCameraUriAction
import com.zaldavo.goglowai.ui.screens.onPhotoDanceStateAction
import com.zaldavo.goglowai.ui.screens.onPhotoUploadAction
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.revenuecat.purchases.CustomerInfo

internal class ResourceDispatch0(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "活跃权限数量: ${(target as CustomerInfo).entitlements.active.size}"
        1 -> "缓存不完整，存在间隙: ${target as String}"
        2 -> (target as c4.a_2).a.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        3 -> onPhotoUploadAction(target as PhotoUploadViewModel)
        4 -> onPhotoDanceStateAction(asMutableState(target))
        5 -> onCameraUriAction(target as Uri)
        else -> ImageCreatorViewModel.firebaseUserInfo(target as FirebaseUser)
    }

    /**
     * The cast is unchecked because the type argument is erased, so a wrong element type fails
     * only later, where a value is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> asMutableState(value: Any): androidx.compose.runtime.MutableState<T> =
        value as androidx.compose.runtime.MutableState<T>
}
