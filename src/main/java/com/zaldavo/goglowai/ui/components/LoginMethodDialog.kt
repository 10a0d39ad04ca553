/*
 * Shows a sign-in prompt as a modal bottom sheet whose only visible surface is a card holding a
 * logo, a close button, a title, a subtitle, a Google sign-in button and a terms footer. The
 * file-level opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material 3 APIs. Whether the sheet is shown depends on two things: a local
 * remembered `open` flag and the caller's `showLoginUI` argument. Swiping the sheet away or
 * tapping outside it clears `open` and then calls onDismiss. The close button only calls onDismiss
 * through a debounced wrapper, so after a close tap the sheet stays up until the caller passes
 * showLoginUI = false or stops composing this function.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme

/**
 * Callers supply one lambda per sign-in route plus onDismiss. Of these, the layout below invokes
 * only onGoogleSignIn and onDismiss. With showLoginUI set to false, the function composes nothing.
 */
@Composable
fun LoginMethodDialog(
    onGoogleSignIn: () -> Unit,
    onEmailSignIn: () -> Unit,
    onContinueAsGuest: () -> Unit,
    onDismiss: () -> Unit,
    showLoginUI: Boolean = true
) {
    // Starts true and is only set false by the sheet's own dismiss request. Because it is
    // remembered, once it is false the sheet stays hidden for as long as this call stays in
    // composition, even if showLoginUI goes from false back to true.
    var open by remember { mutableStateOf(true) }
    // With skipPartiallyExpanded set, the sheet opens straight to its fully expanded state and has
    // no half-height stop between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Both conditions must hold. Passing showLoginUI = false hides the sheet without changing
    // `open`, so setting it back to true shows the sheet again.
    if (open && showLoginUI) {
        // Protect the top against status bar overlap
        val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // The transparent container and the null drag handle leave the Card below as the only
        // drawn surface. The top padding equals the status bar height, so the sheet cannot reach
        // under the status bar.
        ModalBottomSheet(
            onDismissRequest = { open = false; onDismiss() },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            dragHandle = null,
            modifier = Modifier.padding(top = topInset)
        ) {
            // The 18dp top padding stands in for the space a drag handle would have used.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 18.dp)) {
            // Children are centered horizontally. The weighted spacer that opens this column takes
            // any height left over, which places the card below it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Position content just below the top area where handle would be
                Spacer(modifier = Modifier.weight(1f))
                
                if (showLoginUI) {
                    // A 12dp gap between the weighted spacer and the top edge of the card.
                    Spacer(modifier = Modifier.height(12.dp))
                    
                    // Login Card
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = MaterialTheme.shapes.extraLarge,
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.background
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                        border = null
                    ) {
                        // The 16dp horizontal and 24dp vertical padding set the card's inner
                        // margins. Children here are start-aligned unless a child sets its own
                        // alignment, as the Google button does.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 24.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Checked on each composition, so the logo follows theme changes while
                            // the sheet is open.
                            val isDark = isDarkTheme()
                            // Picks the logo that contrasts with the theme: the white variant for
                            // a dark theme and the black variant for a light theme.
                            val logoRes = if (isDark) R.drawable.goglow_logo_white else R.drawable.goglow_logo_black
                            // The close button uses this wrapper around onDismiss and does not
                            // clear `open`. Closing the sheet is therefore left to the caller's
                            // handling of onDismiss.
                            val onCloseClick = rememberDebouncedOnClick { onDismiss() }
                            // Top row: Close button and Logo
                            Box(modifier = Modifier.fillMaxWidth()) {
                                // Logo (centered)
                                Image(
                                    painter = painterResource(id = logoRes),
                                    contentDescription = "GoGlow Logo",
                                    modifier = Modifier
                                        .width(114.dp)
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Fit
                                )

                                // Close button - circular button on the right
                                CircleIconButton(
                                    onClick = onCloseClick,
                                    icon = R.drawable.ic_goglow_close,
                                    size = 40.dp,
                                    contentDescription = "Close",
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    background = adaptiveFieldColor(),
                                    tint = adaptiveMainBodyColor()
                                )
                            }
                            
                            // Push sign-in elements down then center title/subtitle
                            Spacer(modifier = Modifier.height(24.dp))
                            
                            // 2. Title
                            Text(
                                text = stringResource(R.string.signin_title),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                lineHeight = 28.sp
                            )

                            // A 12dp gap between the bold title and the subtitle.
                            Spacer(modifier = Modifier.height(12.dp))

                            // 3. Subtitle
                            Text(
                                text = stringResource(R.string.signin_subtitle),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                fontSize = 15.sp,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                lineHeight = 21.sp
                            )
                            // A 40dp gap that separates the two text lines from the only action
                            // button.
                            Spacer(modifier = Modifier.height(40.dp))


                            // Google sign-in button
                            Button(
                                onClick = rememberDebouncedOnClick { onGoogleSignIn() },
                                modifier = Modifier
                                    .width(300.dp)
                                    .height(56.dp)
                                    .align(Alignment.CenterHorizontally),
                                shape = com.zaldavo.goglowai.ui.theme.AppShapes.extended.pill, // Pill-shaped button
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = adaptiveFieldColor(),
                                    contentColor = MaterialTheme.colorScheme.onSurface
                                )
                            ) {
                                // The Row centers its single label inside the fixed 300dp by 56dp
                                // pill button.
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    // The label colour is set explicitly to onSurface, matching
                                    // the contentColor given to the button colours.
                                    Text(
                                        text = stringResource(R.string.signin_continue_google),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                }
                            }

                            // Terms footer
                            Spacer(modifier = Modifier.height(36.dp))
                            // The terms footer is the last element in the card. It is drawn at 9sp
                            // with a 12sp line height in the muted onSurfaceVariant colour, with
                            // 16dp horizontal padding, and sits 36dp below the button.
                            Text(
                                text = stringResource(R.string.signin_terms_full),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 9.sp,
                                lineHeight = 12.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
        }
    }
}
