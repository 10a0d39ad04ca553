/*
 * Renders a scrollable page of toggleable source options, followed by an optional referral-code
 * field and a bottom spacer that grows with the on-screen keyboard. Selection and referral text
 * are owned by the caller: the page only reads them and reports taps, edits and focus through
 * callbacks. One scroll state is shared by the column and an effect that, while the referral field
 * is visible, animates to the new bottom each time the scrollable height changes, so the field
 * stays in view when the keyboard opens.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.screens.GenderOptionItem
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combined with the IME inset through union, which takes the larger value per side, so the bottom
 * gap is 140dp with no keyboard and the keyboard height once it is taller.
 */
private val BOTTOM_OVERLAY_CLEARANCE = 140.dp // extra space kept clear below the content

/**
 * Single-line text field for entering a referral code, with a centered placeholder.
 */
@Composable
private fun ReferralCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    onFocus: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The outer 32dp padding comes before background and border, so it narrows the drawn field;
    // the 16dp padding after them insets the text inside the 72dp-tall rounded field.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .height(72.dp)
            .background(
                color = adaptiveFieldColor(),
                shape = MaterialTheme.shapes.extraLarge
            )
            .border(
                width = 1.dp,
                color = Color(0x29C9C9C9), // Subtle translucent gray border
                shape = MaterialTheme.shapes.extraLarge
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The text is centered by textAlign across the full width, even though the surrounding Box
        // aligns its content to CenterStart.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                fontSize = 15.sp,
                color = Color.White,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            cursorBrush = SolidColor(Brand),
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Runs only for focus-gained changes, so losing focus never reaches the
                        // caller.
                        onFocus()
                    }
                },
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is composed before innerTextField in the same Box, so the
                    // cursor and any typed text draw on top of it; it disappears as soon as one
                    // character is entered.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = GrayedText,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Compose expects decorationBox to call innerTextField exactly once, or the
                    // field cannot be edited.
                    innerTextField()
                }
            }
        )
    }
}

/**
 * Stateless page: it keeps no selection or referral text of its own, and each option tap calls
 * onSourceToggle with that option's label.
 */
@Composable
fun SourceSelectionPage(
    title: String,
    sourceOptions: List<String>,
    selectedSources: Set<String>,
    onSourceToggle: (String) -> Unit,
    referralCode: String,
    onReferralChange: (String) -> Unit,
    referralPlaceholder: String,
    showReferralInput: Boolean,
    onReferralFocus: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Shared by verticalScroll and the auto-scroll effect below, so both act on the same position.
    val scrollState = rememberScrollState()

    // While the referral input is shown, keep scrolled to the bottom whenever the content height changes.
    // Keyed on showReferralInput so the collection restarts when the input toggles.
    LaunchedEffect(showReferralInput) {
        if (showReferralInput) {
            // For example, when the keyboard opens, the bottom spacer grows from 140dp to the
            // keyboard height, maxValue rises by the difference, and the column animates to the
            // new end. The first emission also scrolls to the bottom as soon as the field appears.
            // distinctUntilChanged skips repeated equal values.
            snapshotFlow { scrollState.maxValue }
                .distinctUntilChanged()
                .collect { maxScroll ->
                    scrollState.animateScrollTo(maxScroll)
                }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = title,
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Options list
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Selection is tested by membership in the set, so a label listed twice shows the same
            // state on both rows and toggles the same entry.
            sourceOptions.forEach { label ->
                GenderOptionItem(
                    label = label,
                    isSelected = label in selectedSources,
                    onClick = { onSourceToggle(label) }
                )
            }
        }

        // Conditional referral input
        if (showReferralInput) {
            // Inside the branch so the 24dp gap disappears together with the field.
            Spacer(modifier = Modifier.height(24.dp))

            ReferralCodeInput(
                value = referralCode,
                onValueChange = onReferralChange,
                placeholder = referralPlaceholder,
                onFocus = onReferralFocus
            )
        }

        // Spacer to lift the input (and content above it) above the keyboard, so it's never blocked
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets(bottom = BOTTOM_OVERLAY_CLEARANCE).union(WindowInsets.ime)
            )
        )
    }
}

/** The click action of a source row that does nothing when tapped; returns Unit as an object. */
fun emptyClickAction(): Any = Unit
