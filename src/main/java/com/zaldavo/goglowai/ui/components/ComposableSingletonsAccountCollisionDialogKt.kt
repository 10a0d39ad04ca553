/*
 * Holds two composable button labels for an account collision dialog. Each renders one string
 * resource as Text with the same typography, and the two differ only in which resource they read.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

/**
 * Each lambda is stored in an object field, so it is built once and every caller that references
 * it gets the same instance. Both need a RowScope receiver, so they can only run inside a row
 * scope such as a Material 3 button's content slot.
 */
object ComposableSingletonsAccountCollisionDialogKt {
    /** Label of the first account collision button. */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.account_collision_use_google),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /** Label of the second account collision button. */
    internal val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.account_collision_continue_deleted),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
