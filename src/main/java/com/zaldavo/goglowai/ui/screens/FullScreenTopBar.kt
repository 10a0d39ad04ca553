/*
 * Draws the full-screen viewer's top bar: a back button, the current task's update date, and a
 * more-options button that sets the caller's dialog flag. The date format depends on the default
 * locale's language. English gets an ordinal day, Chinese a year-month-day pattern, and every
 * other language day-month-year. With no task or no update time, the text is empty.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.FieldDark
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
internal fun AnimatedVisibilityScope.FullScreenTopBar(
    onBackClick: () -> Unit,
    backDescription: String,
    currentTask: Task?,
    moreOptionsDescription: String,
    showMoreOptionsDialog: androidx.compose.runtime.MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(FieldDark)
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleIconButton(
            onClick = onBackClick,
            contentDescription = backDescription,
            background = Color(0xFFC9C9C9).copy(alpha = 0.32f),
            tint = Color.White
        )
        Text(
            text = currentTask?.updated_at?.let { timestamp ->
                val date = timestamp.toDate()
                val locale = Locale.getDefault()
                val language = locale.language

                when (language) {
                    "en" -> {
                        val calendar = Calendar.getInstance().apply { time = date }
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val suffix = when {
                            // This check comes first so 11, 12 and 13 get "th" rather than "st",
                            // "nd" or "rd". For example, 21 becomes 21st, 12 becomes 12th and 23
                            // becomes 23rd.
                            day in 11..13 -> "th"
                            day % 10 == 1 -> "st"
                            day % 10 == 2 -> "nd"
                            day % 10 == 3 -> "rd"
                            else -> "th"
                        }
                        // Builds the localized month name, then the day with its suffix and a
                        // comma, then the four-digit year.
                        SimpleDateFormat("MMMM", locale).format(date) + " $day$suffix, " + SimpleDateFormat("yyyy", locale).format(date)
                    }

                    "zh" -> SimpleDateFormat("yyyy年M月d日", locale).format(date)
                    else -> SimpleDateFormat("d MMMM yyyy", locale).format(date)
                }
            } ?: "",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // The click lambda is remembered without keys, so it keeps the state object captured on
        // first composition.
        CircleIconButton(
            onClick = remember { { showMoreOptionsDialog.value = true } },
            icon = R.drawable.ic_more_vertical_24,
            contentDescription = moreOptionsDescription,
            background = Color(0xFFC9C9C9).copy(alpha = 0.32f),
            tint = Color.White,
            iconSize = 40.dp
        )
    }
}
