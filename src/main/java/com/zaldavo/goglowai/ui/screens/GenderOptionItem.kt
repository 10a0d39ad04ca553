package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.debounceClickable
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor

/**
 * One choice of the user-info pages (gender, age, where the user heard of the app): a full-width
 * 72dp pill with the label centred, in the same field shape as the referral input. The selected
 * choice gets a brand border and bold text.
 */
@Composable
fun GenderOptionItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .height(72.dp)
            .background(color = adaptiveFieldColor(), shape = MaterialTheme.shapes.extraLarge)
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) Brand else Color(0x29C9C9C9),
                shape = MaterialTheme.shapes.extraLarge
            )
            .debounceClickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (isSelected) Brand else Color.White,
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )
    }
}
