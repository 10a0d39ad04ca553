/*
 * Draws a fixed 28dp selection mark whose look depends only on checked: a translucent grey fill
 * with a white border when unchecked, and the brand fill with a black border and tick when
 * checked. It keeps no state, so the caller must flip checked inside onClick for the mark to
 * change.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import app.media.debounceClickable
/**
 * Selection checkbox: unselected has glassy background + white border,
 * selected shows checkmark icon on brand background
 */
@Composable
fun MiraSelectionCheckbox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The unchecked colour's alpha byte is below 0xFF, so whatever lies beneath shows through the
    // fill.
    val backgroundColor = if (checked) Brand else Color(0x7A4D4D4D)
    // The same theme shape is used for both the fill and the border, so their corners line up and
    // follow the theme's small shape.
    val shape = MaterialTheme.shapes.small

    // enabled is only passed on to debounceClickable. The colours do not depend on it, so a
    // disabled checkbox looks the same as an enabled one.
    Box(
        modifier = modifier
            .size(28.dp)
            .background(backgroundColor, shape)
            .border(
                1.dp,
                if (checked) PureBlack else PureWhite,
                shape
            )
            .debounceClickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A 24dp tick inside the 28dp box leaves a 2dp margin on each side. The "selected"
        // description exists only while checked.
        if (checked) {
            Icon(
                painter = painterResource(R.drawable.ic_tick),
                contentDescription = stringResource(R.string.selected),
                modifier = Modifier.size(24.dp),
                tint = PureBlack,
            )
        }
    }
}
