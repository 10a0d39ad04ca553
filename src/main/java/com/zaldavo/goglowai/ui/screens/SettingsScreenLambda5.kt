/*
 * Draws the settings list footer: a centered column holding the logo, the app description, a
 * credits line and a powered by line, all in grayed 9 sp text at weight 500, with 32 dp spacers
 * before and after.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.GrayedText

@Composable
fun LazyItemScope.SettingsScreenLambda5() {
    // This spacer and the one at the end have the same 32 dp height, giving the footer equal blank
    // space above and below.
    Spacer(Modifier.height(32.dp))
    // fillMaxWidth gives CenterHorizontally the full item width to center within; without it the
    // column would only be as wide as its widest child.
    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
        // No size modifier is set, so the logo takes the drawable's intrinsic size; the content
        // description string gives accessibility services a label.
        Image(painterResource(R.drawable.logo_icon), stringResource(R.string.content_desc_logo))
        Spacer(Modifier.height(12.dp))
        Text(text = stringResource(R.string.app_description), color = GrayedText, fontSize = 9.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center, lineHeight = 12.sp)
        // credits_text below is formatted with two arguments, a string then an integer, so the
        // resource needs matching placeholders in that order.
        Spacer(Modifier.height(12.dp))
        // Version name and version code
        Text(text = stringResource(R.string.credits_text, "3.0.7", 317), color = GrayedText, fontSize = 9.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center, lineHeight = 12.sp)
        // Only 8 dp here against 12 dp above, which pulls the credits and powered by lines closer
        // together.
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.powered_by_glow), color = GrayedText, fontSize = 9.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center, lineHeight = 12.sp)
    }
    Spacer(Modifier.height(32.dp))
}
