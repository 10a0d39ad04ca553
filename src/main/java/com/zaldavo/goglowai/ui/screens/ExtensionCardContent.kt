/*
 * Builds an upgrade prompt as a block of content that is placed inside an existing Column: a bold
 * title, the caller's message, a pill-shaped subscribe button and a small hint line underneath.
 * The only output is a click: the button calls onNavigateToPaywall with the fixed source tag
 * "user_content_subscribe", so the paywall can tell which entry point opened it. The handler
 * passes through rememberDebouncedOnClick rather than being used directly. Every string except
 * messageText comes from resources, and no other state is kept.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import app.media.rememberDebouncedOnClick

/**
 * The ColumnScope receiver means this can only be called from inside a Column, but the body lays
 * itself out in its own inner Column.
 */
@Composable
internal fun ColumnScope.ExtensionCardContent(messageText: String, onNavigateToPaywall: (String) -> Unit) {
    // The content fills the width with 24dp side and 16dp vertical padding, and children align to
    // the start. The button opts out of that alignment on its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.message_upgrade_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        )

        Spacer(modifier = Modifier.height(4.dp))
        // The caller's message is shown as given, in the muted GrayedText colour, just below the
        // title.
        Text(
            text = messageText,
            color = GrayedText,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp
        )

        // The 32dp gap sets the explanatory text apart from the action button.
        Spacer(modifier = Modifier.height(32.dp))

        // Subscribe button
        Button(
            onClick = rememberDebouncedOnClick { onNavigateToPaywall("user_content_subscribe") },
            modifier = Modifier
                .width(300.dp)
                .height(52.dp)
                .align(Alignment.CenterHorizontally),
            shape = AppShapes.extended.pill,
            colors = ButtonDefaults.buttonColors(containerColor = Brand)
        ) {
            // The button label uses onSurface on the Brand container colour, not a colour taken
            // from ButtonDefaults.
            Text(
                text = stringResource(R.string.message_upgrade_button),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // TextAlign.Center only centres lines within the Text's own measured width. This Text has
        // no fillMaxWidth, so a single-line hint stays at the start edge.
        Text(
            text = stringResource(R.string.message_upgrade_hint),
            color = GrayedText,
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
    }
}
