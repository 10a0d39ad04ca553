/*
 * Builds the theme settings page as a full-screen column padded for the system bars. The column
 * holds a header row with a back button and a centred title, and below it a panel containing
 * ThemeToggleCard. The ThemeViewModel is handed straight to that card, and a page-view event is
 * logged when the screen enters composition.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.ThemeToggleCard
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.ThemeViewModel
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * Both view models default to Hilt instances from the current ViewModelStoreOwner, so a caller or
 * preview can pass its own. onBackClick is only forwarded to the button, which leaves the actual
 * navigation to the caller.
 */
@Composable
fun ThemeSettingsScreen(onBackClick: () -> Unit, modifier: Modifier = Modifier,themeViewModel: ThemeViewModel = hiltViewModel(),analyticsViewModel: AnalyticsViewModel = hiltViewModel()){
    // Keyed on Unit, so the log runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        analyticsViewModel.logPageShow("账户页-用户页-主题设置")
    }

    // The background is applied before windowInsetsPadding, so the colour extends under the status
    // and navigation bars while the content stays inside them.
    Column (

        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //顶部heading 返回按钮，文字
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,   // 按钮在左
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted title box takes whatever width the button and the 40 dp spacer leave,
            // so the title stays centred only while the spacer matches the button's width.
            CircleIconButton(
                onClick = onBackClick,
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onSurface,
                contentDescription = stringResource(
                    R.string.dialog_close
                )
            )

            // Heading 居中
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A fixed sp size is used rather than a typography style, so the title follows the
                // user's font scale but not changes to the theme typography.
                Text(
                    text = stringResource( R.string.theme_settings_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp,
                    lineHeight = 21.sp
                )
            }
            // 占位空间，保持标题居中
            Spacer(modifier = Modifier.size(40.dp))

        }
        // fillMaxSize here takes the height left after the header, so the coloured panel reaches
        // the bottom, and padding after background keeps the insets inside the colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(adaptiveFieldColor())
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This adds to the column's 16 dp top padding, so the card starts 24 dp below the
            // header.
            Spacer(modifier = Modifier.height(8.dp))
            // 文字和toggle
            ThemeToggleCard(themeViewModel = themeViewModel)
        }


    }
}
