/*
 * A one-argument callback whose kind picks the action: 0 casts the argument to Package and writes
 * it into a Compose state, and any other value navigates to ImagePack built from the Task's
 * task_id.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.navigation.ImagePack
import com.revenuecat.purchases.Package

class ScreenActionRouter(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?): Any =
        when (kind) {
            0 -> { (target as MutableState<Package?>).value = any as Package; Unit }
            else -> (target as NavController).navigate(ImagePack((any as Task).task_id))
        }
}
