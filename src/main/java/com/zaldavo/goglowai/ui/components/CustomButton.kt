/*
 * Two composables draw a text label inside a rounded, tappable Box and route taps to onClick
 * through debounceClickable. CustomButton takes sizing, colours and an enabled flag from its
 * caller, while BrandPillButton fixes its colours, shape and text style and grows in width to fit
 * its text.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import app.media.debounceClickable

/**
 * When enabled is false, copy(alpha = 0.5f) sets both colours to 0.5 alpha rather than scaling the
 * alpha they already have: an opaque primary becomes half transparent, and a colour already at 0.3
 * alpha rises to 0.5.
 */
@Composable
fun CustomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    width: Dp = 300.dp,
    height: Dp = 52.dp,
    cornerRadius: Dp = 32.dp,
    fontSize: TextUnit = 15.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    horizontalPadding: Dp = 16.dp,
    enabled: Boolean = true
) {
    // The width and height modifiers come before padding, so the padding is taken from inside the
    // fixed 300×52 box by default rather than added to it. The clip comes before
    // debounceClickable, so anything the click modifier draws stays within the rounded corners.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .background(
                color = if (enabled) containerColor else containerColor.copy(alpha = 0.5f),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .debounceClickable(enabled = enabled) { onClick() }
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // lineHeight stays at 21.sp whatever fontSize is passed, and maxLines is not set, so long
        // text can wrap inside the fixed height.
        Text(
            text = text,
            color = if (enabled) contentColor else contentColor.copy(alpha = 0.5f),
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = 21.sp
        )
    }
}

/**
 * No width is set and no enabled flag exists, so debounceClickable always gets its default enabled
 * value.
 */
@Composable
fun BrandPillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 32.dp,
    height: Dp = 48.dp
) {
    Box(
        modifier = modifier
            .height(height)
            .background(Brand, AppShapes.extended.pill)
            .debounceClickable { onClick() }
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // With maxLines = 1, any text beyond the first line is dropped.
        Text(
            text = text,
            color = PureBlack,
            fontSize = 15.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            maxLines = 1,
        )
    }
}
