/*
 * Formats a millisecond duration as a clock-style string and shows it as a small white label on a
 * pill background.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.SatOver
import java.util.Locale

/**
 * A video's length as a small badge: minutes and seconds ("0:07", "12:30"), with hours in front
 * from one hour on ("1:02:03").
 */
@Composable
fun VideoDurationText(durationMs: Long, modifier: Modifier = Modifier) {
    // Integer division drops the milliseconds, so 7,999 ms shows as 0:07, and negative input shows
    // 0:00.
    val totalSeconds = (durationMs / 1000L).coerceAtLeast(0L)
    val hours = totalSeconds / 3600L
    val minutes = (totalSeconds % 3600L) / 60L
    val seconds = totalSeconds % 60L
    // Hours appear only from 3,600 s on: 3,723 s gives 1:02:03, while 750 s gives 12:30.
    val text = if (hours > 0L) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
    Text(
        text = text,
        modifier = modifier
            .background(SatOver, AppShapes.extended.pill)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = PureWhite,
        fontSize = 11.sp,
        lineHeight = 14.sp
    )
}
