/*
 * Holds a target and a caseIndex, and runs one of two actions on that target when invoked.
 */
package com.zaldavo.goglowai.data

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.SubscriptionManagement

class DeferredUserAction(
    val target: Any,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // When caseIndex is 0 the target must be a String; any other value casts the target to
        // NavController instead.
        return when (caseIndex) {
            0 -> UserDocumentService.buildDialogShownFailureMessage(target as String)
            else -> (target as NavController).navigate(SubscriptionManagement)
        }
    }
}
