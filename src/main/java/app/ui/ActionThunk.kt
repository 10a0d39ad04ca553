/*
 * Wraps a deferred action as a no-argument function that casts its receiver and argument according
 * to actionType: 0 hides a sheet from a coroutine scope, 1 formats a task parse failure, and any
 * other code loads a rewarded ad.
 */
package app.ui

import android.app.Activity
import com.google.firebase.firestore.DocumentSnapshot
import com.zaldavo.goglowai.ads.RewardedAdViewModel
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.screens.loadRewardedAdIfPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs one of several deferred actions, selected by [actionType]. */
class ActionThunk(val actionType: Int, val receiver: Any?, val argument: Any?) :
    () -> Any? {
    override fun invoke(): Any? = when (actionType) {
        0 -> {
            val scope = receiver as CoroutineScope
            val sheetState = argument as SheetDragState
            scope.launch { sheetState.hide() }
            // Returns true at once, while the hide finishes later in the launched coroutine.
            true
        }
        1 -> Task.formatParseFailure(receiver as DocumentSnapshot, argument as Exception)
        else -> loadRewardedAdIfPresent(receiver as Activity, argument as RewardedAdViewModel)
    }
}
