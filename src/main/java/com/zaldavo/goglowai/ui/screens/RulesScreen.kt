/*
 * Shows a read-only points-rules page: a fixed top bar with a centered title and a close button
 * above a scrolling area that holds one card of four titled sections and a bottom button. All text
 * comes from string resources. Both the close button and the bottom button call the same
 * onBackClick callback, so the caller alone decides what leaving the page means. A page-show
 * analytics event is logged once each time the screen enters composition.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.MiraTheme
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.settingsCardColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * 积分规则页。
 * 规则文案见 strings.xml integral_rules_*。
 */
@Composable
fun RulesScreen(
    onBackClick: () -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Keyed on Unit, the effect runs when the composable first enters composition and is not
    // restarted by recomposition, so the page-show event is not logged again each time the screen
    // redraws. If the screen leaves composition and later returns, the effect runs again and logs
    // a second event.
    LaunchedEffect(Unit) { analyticsViewModel.logPageShow("积分规则") }
    // The system-bars inset padding keeps the top bar and list clear of the status and navigation
    // bars. The outer background fills the inset area behind them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部栏：居中标题 + 右侧关闭按钮，高度 56dp，水平内边距 8dp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 8.dp)
        ) {
            // The title is centered in the whole 56dp bar and does not depend on the close
            // button's width, so it stays in the visual center of the screen.
            Text(
                text = stringResource(R.string.integral_rules_title),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
            // The close button sits at the right end of the same Box as the title. It only
            // forwards taps to onBackClick and keeps no state of its own.
            CircleIconButton(
                onClick = onBackClick,
                icon = R.drawable.ic_viewer_close,
                modifier = Modifier.align(Alignment.CenterEnd),
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = stringResource(R.string.action_back)
            )
        }
        // 主体：填满剩余空间，水平内边距 8dp
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(adaptiveFieldColor())
                .padding(horizontal = 8.dp)
        ) {
            // The list's padding is horizontal only, so this 8dp spacer item adds the gap between
            // the top bar and the card. It scrolls away with the content.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The whole card is a single lazy item, so all four sections and the button are
            // composed together. Scrolling moves them as one block rather than recycling them
            // piece by piece.
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.extraLarge,
                    colors = CardDefaults.cardColors(containerColor = settingsCardColor())
                ) {
                    // The 24dp padding applies on all sides inside the card, so every section
                    // title, body and the button row sit 24dp in from the card's rounded edge.
                    Column(Modifier.fillMaxWidth().padding(24.dp)) {
                        // Each of the four sections repeats the same pattern: a bold onSurface
                        // title, a 4dp gap, a body in GrayedText, then 16dp before the next
                        // section. All text uses 15sp with a 21sp line height, so a new section
                        // must keep those values to match.
                        Text(
                            text = stringResource(R.string.integral_rules_section1_title),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section1_body),
                            modifier = Modifier.fillMaxWidth(),
                            color = GrayedText,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section2_title),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section2_body),
                            modifier = Modifier.fillMaxWidth(),
                            color = GrayedText,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section3_title),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section3_body),
                            modifier = Modifier.fillMaxWidth(),
                            color = GrayedText,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section4_title),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.integral_rules_section4_body),
                            modifier = Modifier.fillMaxWidth(),
                            color = GrayedText,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                        // After the last body there is a 32dp gap instead of the 16dp gap used
                        // between sections. This sets the button apart from the rule text.
                        Spacer(modifier = Modifier.height(32.dp))
                        // The full-width, 48dp-tall outer Box only centers the fixed-width button.
                        // Without it, the button would sit at the start of the Column.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 300dp width is fixed, so on narrow screens the button can be
                            // clipped by the card's padding. The background takes the medium shape
                            // before clickable is applied, so the tap area is the whole 300 by
                            // 48dp box.
                            Box(
                                modifier = Modifier
                                    .width(300.dp)
                                    .height(48.dp)
                                    .background(adaptiveFieldColor(), MaterialTheme.shapes.medium)
                                    .clickable { onBackClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label is centered by the enclosing Box's contentAlignment.
                                // It uses the same bold 15sp and 21sp line height as the section
                                // titles.
                                Text(
                                    text = stringResource(R.string.integral_rules_button),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 21.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview wraps the screen in MiraTheme so that colors from MaterialTheme and the theme
 * helpers resolve. It passes a no-op callback and leaves analyticsViewModel to its hiltViewModel
 * default.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun RulesScreenPreview() {
    MiraTheme {
        RulesScreen(onBackClick = {})
    }
}
