/*
 * Renders a card showing the user's subscription credit usage and a button that leads on. The
 * class holds the auth state and a navigation callback, and its ColumnScope invoke lays out, top
 * to bottom: a heading, a usage bar with used and remaining counts, and an assistant row with a
 * start button. Credit numbers are read from authState.userProfile on each composition, so a
 * missing profile or credit info reads as zero. Pressing the button only calls onNavigateToHome.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor

/**
 * Holds no state of its own beyond its two constructor values. Callers build it and then invoke it
 * inside a Column's content.
 */
internal class UserContentAIContentSuiteCard2(
    private val authState: UserState,
    private val onNavigateToHome: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.ai_content_suite),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.try_our_ai),
                color = GrayedText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.usage),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Total credits in the subscription. It falls back to 0 when the profile, its credit
            // info or the count is null.
            val creditCount =
                authState.userProfile?.creditInfo?.subscriptionCreditCount ?: 0L
            // Credits already used, with the same null fallback as the count.
            val creditSpent =
                authState.userProfile?.creditInfo?.subscriptionCredit ?: 0L
            // For example, a count of 100 with 30 spent leaves 70. With no profile, both values
            // are 0, so 0 remains.
            val creditRemaining = creditCount - creditSpent
            // The zero guard avoids 0/0 (NaN) when there is no subscription. For example, a count
            // of 100 with 30 spent gives 0.3 used.
            val usedCreditsFraction = if (creditCount > 0L) {
                creditSpent.toFloat() / creditCount
            } else {
                0f
            }

            // This is the track, a full-width translucent strip. The clip is applied here, so the
            // inner fill, which has no clip of its own, also gets the rounded ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(AppShapes.extended.cornerTiny)
                    .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)),
            ) {
                // The fill covers the used fraction of the track's width. For example, 0.3 covers
                // 30% of it. With no credits, 0f leaves the fill with zero width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(usedCreditsFraction)
                        .height(6.dp)
                        .background(
                            // Bar color switches once the ratio reaches 90%
                            if (usedCreditsFraction >= 0.9f) {
                                // Chosen from 0.9 up, for example 90 spent out of 100. At 89 out
                                // of 100 (0.89), the second color is used.
                                Color(0xFFFF5722)
                            } else {
                                Color(0xFFFFA726)
                            },
                        ),
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // SpaceBetween pins the used count to the left edge and the remaining count to the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.used_credits, creditSpent),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp,
                )
                // Shows creditCount minus creditSpent, computed above, not a value read from the
                // profile.
                Text(
                    text = stringResource(R.string.remaining_credits, creditRemaining),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.chat_assistant),
                        contentDescription = stringResource(R.string.ask_glowai_studio),
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.ask_glowai_studio),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp,
                    )
                }

                // The label row on the left and this button are pushed to opposite ends by the
                // outer SpaceBetween and centered vertically.
                Button(
                    onClick = rememberDebouncedOnClick {
                        onNavigateToHome()
                    },
                    shape = AppShapes.extended.pill,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = adaptiveFieldColor(),
                    ),
                    contentPadding = PaddingValues(
                        horizontal = 16.dp,
                        vertical = 0.dp,
                    ),
                ) {
                    // The text color is fixed to white rather than taken from the container color
                    // that adaptiveFieldColor supplies.
                    Text(
                        text = stringResource(R.string.start_creating),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    )
                }
            }
        }
    }
}
