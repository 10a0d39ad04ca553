/*
 * Implements a zero-argument function whose branch is chosen by kind when it is invoked. Each
 * branch casts the captured target to the type it needs, so pairing a kind with the wrong target
 * throws ClassCastException.
 */
package app.subscription

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.h
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.navigation.Rules
import com.zaldavo.goglowai.ui.components.onActionButtonClick
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import com.revenuecat.purchases.EntitlementInfo

internal class NavigationDispatch0(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "  - 过期时间: ${(target as EntitlementInfo).expirationDate}"
        1 -> ScrollState.c(target as ScrollState)
        2 -> h(target as SelectionManager)
        5 -> "Deep Link: ${target as Uri}"
        3 -> {
            onActionButtonClick(target as Function0<Unit>)
        }
        4 -> {
            TaskResultViewModel.taskInfo(target as Task)
        }
        else -> {
            (target as NavController).navigate(Rules)
            Unit
        }
    }
}
