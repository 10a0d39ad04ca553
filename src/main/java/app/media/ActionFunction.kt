/*
 * Runs one of three actions on the target, chosen by kind. Kind 0 and kind 1 each pass the target
 * to a static helper, and any other value navigates to HairstyleStudio.
 */
package app.media

import android.net.Uri
import androidx.navigation.NavController
import app.exif.ExifReader
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.HairstyleStudio

class ActionFunction(
    private val target: Any,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // The target is cast to the type that this kind expects, so a target of the wrong type
            // throws ClassCastException.
            0 -> ExifReader.formatMessage(target as Uri, "读取EXIF方向失败，回退为ORIENTATION_NORMAL: ")
            1 -> UserViewModel.createMembershipCacheManager(target as UserViewModel)
            else -> (target as NavController).navigate(HairstyleStudio())
        }
    }
}
