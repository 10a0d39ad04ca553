package com.zaldavo.goglowai.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.AuthState

/**
 * Shown when the account the user signs in with already belongs to another user: confirming
 * switches to that account (the current guest session is left behind), dismissing keeps the
 * current one.
 */
@Composable
fun AccountCollisionDialog(
    collisionInfo: AuthState.AccountCollision,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(collisionInfo.existingProviderData) },
        text = { Text(collisionInfo.message) },
        confirmButton = {
            Button(onClick = onConfirm, content = ComposableSingletonsAccountCollisionDialogKt.lambda1)
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
    )
}
