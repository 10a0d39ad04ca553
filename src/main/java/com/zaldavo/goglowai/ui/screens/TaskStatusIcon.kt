/*
 * Draws a 16 dp sticky-note icon for a task, described by the stickers string and tinted with the
 * theme's onSurface color at 60 or 30 percent opacity depending on status.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task

@Composable
internal fun TaskStatusIcon(task: Task) {
    val painter = painterResource(R.drawable.outline_sticky_note_2)
    val stickerIconDescription = stringResource(id = R.string.stickers)
    // Only the exact status string "2000" gets the stronger tint; any other value, including an
    // empty one, gets alpha 0.3.
    val tint = if (task.task_info.status == "2000") {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    }
    Icon(
        painter = painter,
        contentDescription = stickerIconDescription,
        modifier = androidx.compose.ui.Modifier.size(16.dp),
        tint = tint
    )
}
