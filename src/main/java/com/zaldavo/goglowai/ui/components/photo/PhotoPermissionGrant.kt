/*
 * A composable callable that, when invoked during composition, sets the shared permission flag to
 * true.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class PhotoPermissionGrant(
    private val hasPermissions: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        hasPermissions.value = true
    }
}
