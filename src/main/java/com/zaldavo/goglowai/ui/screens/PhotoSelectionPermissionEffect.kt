/*
 * Composable that writes true into the caller's permission state each time it composes.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// 标记已获得权限
@Composable
internal fun PhotoSelectionPermissionEffect(hasPermissions: MutableState<Boolean>) {
    hasPermissions.value = true
}
