/*
 * Draws a row of result actions. Save downloads the image in the composition's coroutine scope and
 * reports success or failure in the snackbar. Share passes the url to shareImageFromDiskCache with
 * the app name as text. Remake appears only when a callback is given. Each action is a column with
 * an icon and label, with a debounced click and a spinner in place of the icon while busy.
 */
package com.zaldavo.goglowai.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.debounceClickable
import app.media.downloadAndSaveImage
import app.media.shareImageFromDiskCache
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import kotlinx.coroutines.launch

/**
 * The actions under a finished result: save the image to the gallery, share it, and (when the
 * caller offers it) make it again. Save and share report back through the snackbar; remake is
 * disabled while a remake is already running.
 */
@Composable
fun TaskResultActionButtons(
    imageUrl: String,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onRemakeClick: (() -> Unit)? = null,
    task: Task,
    isReplicating: Boolean = false
) {
    // The strings are resolved here because stringResource is composable and cannot be called
    // inside the launched coroutines.
    val context = LocalContext.current
    // The scope is tied to this composition, so leaving the screen cancels a save or share that is
    // still running.
    val scope = rememberCoroutineScope()
    val savedText = stringResource(R.string.download_image_success)
    val saveFailedText = stringResource(R.string.download_image_failed)
    val shareText = stringResource(R.string.app_name)

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TaskResultActionButton(
            iconRes = R.drawable.full_screen_image_result_download,
            label = stringResource(R.string.full_screen_image_result_action_download),
            onClick = {
                scope.launch {
                    val saved = downloadAndSaveImage(context, imageUrl, Bitmap.CompressFormat.JPEG)
                    // Any non-null result from the save counts as success.
                    snackbarHostState.showSnackbar(if (saved != null) savedText else saveFailedText)
                }
            }
        )
        TaskResultActionButton(
            iconRes = R.drawable.full_screen_image_result_share,
            label = stringResource(R.string.full_screen_image_result_action_share),
            onClick = {
                scope.launch { shareImageFromDiskCache(context, imageUrl, shareText) }
            }
        )
        // The button is disabled while a remake runs or when the task has no id.
        // isReplicating=true also swaps the icon for a spinner, while an empty task_id leaves the
        // icon shown but inert.
        if (onRemakeClick != null) {
            TaskResultActionButton(
                iconRes = R.drawable.full_screen_image_result_reset,
                label = stringResource(R.string.full_screen_image_result_action_generate),
                enabled = !isReplicating && task.task_id.isNotEmpty(),
                busy = isReplicating,
                onClick = onRemakeClick
            )
        }
    }
}

@Composable
private fun TaskResultActionButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    busy: Boolean = false
) {
    // When enabled is false, taps are ignored, but the label stays visible.
    Column(
        modifier = Modifier.debounceClickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (busy) {
            // The spinner is sized like the icon, so the row does not shift when busy toggles.
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
        } else {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(28.dp),
                tint = adaptiveMainBodyColor()
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }
}
