/*
 * Shows a card with three tappable rows (light, dark and follow system) that reads the chosen mode
 * from ThemeViewModel's state flow and writes a new choice back through setThemeMode. Each row is
 * checked when its mode equals the collected value, so a tap updates the view model, the flow
 * emits, the card recomposes and the check mark moves. The card also reads the effective dark
 * flag, logs each change to it in debuggable builds, and passes its inverse to StatusBarController
 * on every composition.
 */
package com.zaldavo.goglowai.ui.components

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.debounceClickable
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.ThemeMode
import com.zaldavo.goglowai.ui.theme.ThemeViewModel
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import logging.DebugFlags

/**
 * One full-width row with a leading icon and label on the left and a check indicator on the right;
 * it holds no state, so selection and click handling come entirely from the caller.
 */
@Composable
private fun ThemeOptionIcon(
    iconResId: Int,
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debounceClickable(onClick = { onClick() })
            .height(69.dp)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = adaptiveMainBodyColor()
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = label,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                color = adaptiveMainBodyColor()
            )
        }
        Icon(
            painter = painterResource(
                id = if (isSelected) {
                    R.drawable.icon_common_checked
                } else {
                    R.drawable.icon_common_uncheck
                }
            ),
            contentDescription = stringResource(
                id = if (isSelected) {
                    R.string.controlled_by
                } else {
                    R.string.not_controlled_by
                }
            ),
            modifier = Modifier.size(32.dp),
            tint = adaptiveMainBodyColor()
        )
    }
}

/**
 * 主题切换卡片组件
 * 支持浅色、深色、跟随系统三种模式
 */
@Composable
 fun ThemeToggleCard(
    themeViewModel: ThemeViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each emission triggers
    // recomposition of the rows below.
    val currentThemeMode by themeViewModel.currentThemeMode.collectAsStateWithLifecycle()
    // This is the effective dark flag, separate from currentThemeMode, which may be SYSTEM.
    val isDarkTheme = isDarkTheme()

    // Keyed on the dark flag, so the effect reruns only when it flips, not on every recomposition.
    LaunchedEffect(isDarkTheme) {
        // The message sits in a lambda, so it is only formatted when logging actually happens.
        val msgSupplier = { "主题变化，更新状态栏: isDark = $isDarkTheme" }
        // Logs only in debuggable builds; the flag is cached after the first lookup
        val debuggable = DebugFlags.isDebuggable ?: run {
            // A null context gives false, and that false is cached as well, so later runs skip
            // logging without retrying the lookup.
            val context = DebugFlags.appContext
            (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .also { DebugFlags.isDebuggable = it }
        }
        if (debuggable) {
            Log.d(TAG, msgSupplier())
        }
    }

    // Light theme passes true, dark passes false.
    StatusBarController(!isDarkTheme)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            )
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A row is checked only when the collected mode equals its own value; tapping the already
        // selected row calls setThemeMode with the same mode again.
        ThemeOptionIcon(
            iconResId = R.drawable.icon_theme_light,
            label = stringResource(R.string.light_mode),
            isSelected = currentThemeMode == ThemeMode.LIGHT,
            onClick = { themeViewModel.setThemeMode(ThemeMode.LIGHT) }
        )

        ThemeOptionIcon(
            iconResId = R.drawable.icon_theme_dark,
            label = stringResource(R.string.dark_mode),
            isSelected = currentThemeMode == ThemeMode.DARK,
            onClick = { themeViewModel.setThemeMode(ThemeMode.DARK) }
        )

        ThemeOptionIcon(
            iconResId = R.drawable.icon_theme_system,
            label = stringResource(R.string.follow_system),
            isSelected = currentThemeMode == ThemeMode.SYSTEM,
            onClick = { themeViewModel.setThemeMode(ThemeMode.SYSTEM) }
        )
    }
}

/**
 * File-private tag used only by the debug log above.
 */
private const val TAG = "ThemeToggleCard"
