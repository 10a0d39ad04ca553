/*
 * Renders the app's bottom tab bar: a full-width row with one equal-width button per entry of the
 * private bottomNavItems list, each showing an icon, an optional count badge and a one-line label.
 * MiraBottomNavigation works out each tab's selected flag and badge count, and wraps onNavigate so
 * a tap reports that tab's NavigationSource. BottomNavButton only draws a tab and forwards its
 * click. The bar keeps no state of its own, so the caller must pass a new currentScreen for the
 * highlight to move.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import app.media.debounceClickable
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import app.navigation.NavigationSource

/**
 * Draws one button per bottomNavItems entry, in that order. A tab is selected only when its
 * screen equals currentScreen, so a value matching no entry leaves every tab unselected.
 */
@Composable
fun MiraBottomNavigation(
    currentScreen: NavigationSource,
    onNavigate: (NavigationSource) -> Unit,
    modifier: Modifier = Modifier,
    badges: Map<NavigationSource, Int> = emptyMap()
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .background(adaptiveFieldColor())
            .navigationBarsPadding(), // Ensures content is above system navigation bar
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button gets weight(1f), so with the three listed items each takes a third of the
        // width. SpaceEvenly therefore has no spare room left to spread.
        bottomNavItems.forEach { screen ->
            val isSelected = currentScreen == screen.screen
            // A screen missing from badges gets 0, which hides the badge.
            BottomNavButton(
                screen = screen,
                selected = isSelected,
                onClick = rememberDebouncedOnClick {
                    // The lambda captures this iteration's screen, so each button reports its own
                    // tab. It fires even for the tab that is already selected, so the caller
                    // decides whether reselecting does anything.
                    onNavigate(screen.screen)
                },
                modifier = Modifier.weight(1f), // Equal width for all buttons
                badgeCount = badges[screen.screen] ?: 0
            )
        }
    }
}

/**
 * Draws a single tab. Selection only swaps the icon drawable and the icon and label colours; the
 * tab's size and layout stay the same in both states.
 */
@Composable
private fun BottomNavButton(
    screen: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badgeCount: Int = 0
) {
    // Clip and click handling come before padding, so the circular clip and the touch area cover
    // the full 67dp height. The padding only insets the icon and label inside it.
    Box(
        modifier = modifier
            .height(67.dp) // Ensure the button has a fixed height
            .fillMaxWidth()
            .clip(CircleShape)
            .debounceClickable(onClick = { onClick() })
            .padding(top = 12.dp, bottom = 7.dp),
        contentAlignment = Alignment.Center // Center the content
    ) {
        // Stacks the icon (with its badge) above the label, both centred horizontally.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon container with badge
            Box(contentAlignment = Alignment.Center) {
                // Primary icon without circle background
                Icon(
                    painter = painterResource(if (selected) screen.selectedIcon else screen.icon),
                    contentDescription = stringResource(screen.labelRes),
                    modifier = Modifier.size(32.dp),
                    tint = if (selected) Brand else adaptiveMainBodyColor()
                )

                // Notification badge
                if (badgeCount > 0) {
                    // TopEnd plus an offset of 4dp right and 4dp up makes the 16dp dot overhang
                    // the icon's top-right corner. An offset does not change the measured size, so
                    // the label below does not move.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 4.dp, y = (-4).dp)
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color.Red),
                        contentAlignment = Alignment.Center
                    ) {
                        // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows
                        // "7". A zero or negative count never reaches this point, because the
                        // badge is only drawn when badgeCount > 0.
                        Text(
                            text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 9.sp
                        )
                    }
                }
            }

            // Brand color for the selected state
            Text(
                text = stringResource(screen.labelRes),
                color = if (selected) Brand else MaterialTheme.colorScheme.onSurface,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 12.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * One bottom-bar tab: the main-screen tab it selects, its icons and its label.
 */
private data class BottomNavItem(
    val screen: NavigationSource,
    val icon: Int,
    val selectedIcon: Int,
    val labelRes: Int
)

/**
 * The bar shows the template (image) home, the AI video studio and the account; search is opened
 * from the account tab.
 */
private val bottomNavItems = listOf(
    BottomNavItem(NavigationSource.STUDIO, R.drawable.studio_image_creator, R.drawable.studio_image_creator, R.string.ai_image),
    BottomNavItem(NavigationSource.VIDEO, R.drawable.studio_movie_maker, R.drawable.studio_movie_maker, R.string.ai_video),
    BottomNavItem(NavigationSource.ACCOUNT, R.drawable.account_header_avatar_light, R.drawable.account_header_avatar_dark, R.string.account)
)
