/*
 * Draws a full-width paywall footer row of three or four tappable links, each showing a title over
 * a subtitle taken from string resources. PaywallFooterLinks decides which links appear and hands
 * each one its own callback, and FooterLinkItem turns that callback into a debounced click on the
 * whole link. All callbacks default to no-ops.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.media.debounceClickable
import com.zaldavo.goglowai.R

/**
 * Links keep a fixed order: first, second, optional third, fourth. When showThirdLink is false,
 * onThirdClick is never called.
 */
@Composable
fun PaywallFooterLinks(
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onThirdClick: () -> Unit = {},
    onFourthClick: () -> Unit = {},
    showThirdLink: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every item gets weight 1f, so four links each take a quarter of the row and three take a
        // third.
        FooterLinkItem(
            stringResource(R.string.paywall_footer_link_1_title),
            stringResource(R.string.paywall_footer_link_1_subtitle),
            onFirstClick,
            Modifier.weight(1f),
        )

        FooterLinkItem(
            stringResource(R.string.paywall_footer_link_2_title),
            stringResource(R.string.paywall_footer_link_2_subtitle),
            onSecondClick,
            Modifier.weight(1f),
        )

        // A hidden third link leaves composition entirely, so its strings are not read either.
        if (showThirdLink) {
            FooterLinkItem(
                stringResource(R.string.paywall_footer_link_3_title),
                stringResource(R.string.paywall_footer_link_3_subtitle),
                onThirdClick,
                Modifier.weight(1f),
            )
        }

        FooterLinkItem(
            stringResource(R.string.paywall_footer_link_4_title),
            stringResource(R.string.paywall_footer_link_4_subtitle),
            onFourthClick,
            Modifier.weight(1f),
        )
    }
}

@Composable
private fun FooterLinkItem(
    label: String,
    secondaryLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, carrying the weight, is extended with the click, so both labels form
    // one target.
    Column(
        modifier = modifier.debounceClickable(onClick = { onClick() }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both labels share this white 13sp style and differ only in text.
        Text(
            text = label,
            color = Color.White,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
        Text(
            text = secondaryLabel,
            color = Color.White,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
    }
}
