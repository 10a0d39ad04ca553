/*
 * Handles one of two callbacks by mode. Mode 0 writes the received LayoutInfo into a snapshot
 * value. Any other mode navigates the held NavController to a DressingRoom destination built from
 * a remake payload's reference image URL and clothes image URLs.
 */
package app.ui

import TextHelper.SnapshotValue
import androidx.compose.foundation.layout.h1_2
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import layout.LayoutInfo

class NavCallbackAction(val target: Any, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> (target as SnapshotValue).value = (p1 as LayoutInfo)
            else -> {
                val navController = target as NavController
                val payload = p1 as TaskResultViewModel.DressingRoomRemakePayload
                navController.navigate(
                    DressingRoom(
                        payload.referenceImageUrl,
                        payload.clothesImageUrls
                    ),
                    h1_2(2)
                )
            }
        }
    }
}
