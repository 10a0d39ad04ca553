/*
 * Two stateless Compose panels for the movie maker screen: a prompt editor with an action row
 * shown while typing, and a translucent bottom bar holding the credit-priced generate button. Both
 * panels take all of their state from the caller and report user actions through callbacks. The
 * caller owns the text, the focus flag and whether generation is allowed. The prompt panel reports
 * focus through onFocusChanged but reads it back only through isFocused, so its action row appears
 * only if the caller feeds that result back in. The 2000 figure is used only for the counter text
 * and its color, and onValueChange receives every edit unchanged.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.CreditGenerateActionButton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveBorder
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.CoinShade
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.MainBody

/**
 * Renders the title, the prompt field and, while typing, the counter, enhance and confirm row.
 * textFieldModifier starts the field's modifier chain, so anything the caller attaches to it is
 * applied before the focus listener, padding and sizing added here.
 */
@Composable
fun MovieMakerPromptPanel(
    value: String,
    onValueChange: (String) -> Unit,
    isFocused: Boolean,
    isKeyboardVisible: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onDismissKeyboard: () -> Unit,
    onEnhanceClick: () -> Unit,
    onConfirmClick: () -> Unit,
    textFieldModifier: Modifier,
    modifier: Modifier = Modifier,
) {
    // Read once and reused for every adaptive color below, including the inverted value passed as
    // the confirm icon tint.
    val isDark = isDarkTheme()
    // isNotEmpty does not trim, so a prompt of only spaces counts as content and enables the
    // enhance pill and the full-strength confirm button.
    val promptHasContent = value.isNotEmpty()

    // Only the top corners are rounded, so the panel meets whatever sits below it with a flat
    // edge. Horizontal padding is zero because each child sets its own inset, 24dp for the title
    // and 16dp for the field and the action row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            )
            .padding(
                start = 0.dp,
                top = 14.dp,
                end = 0.dp,
                bottom = 0.dp,
            ),
    ) {
        Text(
            text = stringResource(R.string.movie_maker_input_prompt_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = adaptiveMainBodyColor(isDark),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The container and indicator colors are all transparent, so the Material filled
        // background and underline disappear and only the modifier's field color and 1dp border
        // show. Background and border come after padding, so they are drawn inside the 16dp side
        // inset.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = textFieldModifier
                .onFocusChanged { onFocusChanged(it.isFocused) }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(180.dp)
                .background(
                    color = adaptiveFieldColor(isDark),
                    shape = RoundedCornerShape(12.dp),
                )
                .border(
                    width = 1.dp,
                    color = adaptivePressedColor(isDark),
                    shape = RoundedCornerShape(12.dp),
                ),
            placeholder = {
                Text(text = stringResource(R.string.movie_maker_prompt_placeholder))
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = adaptiveMainBodyColor(isDark),
                unfocusedTextColor = adaptiveMainBodyColor(isDark),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = adaptiveMainBodyColor(isDark),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = GrayedText,
                unfocusedPlaceholderColor = GrayedText,
            ),
        )
        // Both flags are required. If the field is focused but the keyboard is hidden, the row is
        // skipped and only the 16dp spacer in the else branch is drawn.
        if (isFocused && isKeyboardVisible) {
            // With indication set to null and its own interaction source, tapping empty space in
            // the row dismisses the keyboard without a ripple. Taps on the child buttons go to
            // those buttons instead.
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDismissKeyboard() },
                    )
                    .height(76.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Character counter; switches to the warning color past 2000 characters
                Text(
                    text = "${value.length}/2000",
                    color = if (value.length > 2000) {
                        // For example, 2001 characters shows "2001/2000" in CoinShade, while
                        // exactly 2000 keeps the normal body color because the check is strictly
                        // greater than.
                        CoinShade
                    } else {
                        adaptiveMainBodyColor(isDark)
                    },
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
                // This is the enhance pill. The clickable sits after the padding, so the 12dp side
                // margins inside the pill are not part of its own tap target and taps there reach
                // the parent row's dismiss handler.
                Row(
                    modifier = Modifier
                        .background(
                            color = if (promptHasContent) {
                                adaptiveBorder(isDark)
                            } else {
                                // Empty prompts dim the pill to 32% alpha. The same factor is used
                                // for the icon, the label and the confirm button, so the whole
                                // disabled state looks consistent.
                                adaptiveBorder(isDark).copy(alpha = 0.32f)
                            },
                            shape = AppShapes.extended.pill,
                        )
                        .height(40.dp)
                        .padding(horizontal = 12.dp)
                        .clickable {
                            // The pill still receives taps when the prompt is empty, but this
                            // guard drops them. It mirrors the dimmed look, because no enabled
                            // flag is set on the clickable.
                            if (promptHasContent) {
                                onEnhanceClick()
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_spark),
                        contentDescription = stringResource(R.string.movie_maker_enhance_prompt_description),
                        modifier = Modifier.size(24.dp),
                        tint = if (promptHasContent) {
                            adaptiveMainBodyColor(isDark)
                        } else {
                            adaptiveMainBodyColor(isDark).copy(alpha = 0.32f)
                        },
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.movie_maker_enhance_prompt),
                        color = if (promptHasContent) {
                            adaptiveMainBodyColor(isDark)
                        } else {
                            adaptiveMainBodyColor(isDark).copy(alpha = 0.32f)
                        },
                        fontSize = 15.sp,
                        lineHeight = 21.sp,
                    )
                }
                // Unlike the enhance pill, onConfirmClick is passed without a content check, so it
                // fires even for an empty prompt; only the background dims. The tint uses the
                // opposite theme's body color so the check mark contrasts with the body-colored
                // fill.
                CircleIconButton(
                    onClick = onConfirmClick,
                    icon = R.drawable.ic_check,
                    background = if (promptHasContent) {
                        adaptiveMainBodyColor(isDark)
                    } else {
                        adaptiveMainBodyColor(isDark).copy(alpha = 0.32f)
                    },
                    tint = adaptiveMainBodyColor(!isDark),
                    contentDescription = stringResource(R.string.movie_maker_hide_keyboard_description),
                )
            }
            // Both branches add the same 16dp, so the gap below the field or action row stays the
            // same whether or not the row is shown.
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // This 1dp spacer is added after either branch, so the column always ends 1dp below that
        // gap.
        Spacer(modifier = Modifier.height(1.dp))
    }
}

/**
 * This panel only frames the button. credits arrives as an already formatted string, and
 * canGenerate is passed straight through as the button's isEnabled flag, so the caller decides
 * when generation is allowed.
 */
@Composable
fun MovieMakerGeneratePanel(
    credits: String,
    canGenerate: Boolean,
    onGenerateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bottom padding of 36dp is three times the 12dp top padding, which lifts the button well
    // above the panel's lower edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (isDarkTheme()) {
                    // Both themes use a 0.72 alpha fill so content behind the panel shows through.
                    // Dark mode takes the theme background and light mode takes MainBody.
                    MaterialTheme.colorScheme.background.copy(alpha = 0.72f)
                } else {
                    MainBody.copy(alpha = 0.72f)
                },
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            )
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 36.dp),
        contentAlignment = Alignment.Center,
    ) {
        CreditGenerateActionButton(
            creditsText = credits,
            actionText = stringResource(R.string.movie_maker_generate),
            creditContentDescription = stringResource(R.string.common_loading),
            isEnabled = canGenerate,
            onClick = onGenerateClick,
        )
    }
}
