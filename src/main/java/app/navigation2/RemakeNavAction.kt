/*
 * Turns a remake request into a single-top navigation. The kind fixed at construction picks the
 * destination, and the untyped payload is cast to the matching payload class so its URLs can be
 * copied into the route.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.navigation.HairstyleStudio
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel

/**
 * Opens the dressing room (kind 0) or the hairstyle studio (any other kind) for a remake payload.
 */
class RemakeNavAction(private val remakeKind: Int, private val navController: NavController) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (remakeKind) {
            0 -> {
                // With kind 0 the payload must be a DressingRoomRemakePayload; the as-cast throws
                // ClassCastException otherwise.
                val payload = p0 as TaskResultViewModel.DressingRoomRemakePayload
                navController.navigate(
                    DressingRoom(
                        referenceImageUrl = payload.referenceImageUrl,
                        clothesImageUrls = payload.clothesImageUrls
                    )
                ) {
                    launchSingleTop = true
                }
            }
            else -> {
                // Every kind other than 0, e.g. 1 or -1, lands here and needs a
                // HairstyleStudioRemakePayload.
                val payload = p0 as TaskResultViewModel.HairstyleStudioRemakePayload
                navController.navigate(
                    HairstyleStudio(
                        referenceImageUrl = payload.referenceImageUrl,
                        hairstyleImageUrl = payload.hairstyleImageUrl,
                        hairColorImageUrl = payload.hairColorImageUrl
                    )
                ) {
                    launchSingleTop = true
                }
            }
        }
    }
}
