/*
 * Draws one staggered grid item with the cancel anytime string, styled like the free trial row in
 * SearchScreenLambda3.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.GrayedText

@Composable
fun LazyStaggeredGridItemScope.SearchScreenLambda4() {
    // There is no Row here, so fillMaxWidth, padding and the item animation go on the Text itself;
    // 21 sp line height over 15 sp text leaves 6 sp of leading.
    Text(text = stringResource(R.string.cancel_anytime), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).animateItem(), color = GrayedText, fontSize = 15.sp, lineHeight = 21.sp)
}
