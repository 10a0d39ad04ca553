/*
 * Draws one staggered grid item: a full-width row with the free trial string in grayed 15 sp text,
 * padded and animated.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.GrayedText

@Composable
fun LazyStaggeredGridItemScope.SearchScreenLambda3() {
    run {
        // animateItem comes from the item scope receiver, so this must run inside a staggered grid
        // item; the 16 dp side and 8 dp vertical padding match SearchScreenLambda4.
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).animateItem()
        val horizontalArrangement = Arrangement.Start
        val verticalAlignment = Alignment.Top
        Row(modifier, horizontalArrangement, verticalAlignment) {
            // weight(1f) gives the text all row width left after other children, here the whole
            // row, so long strings wrap instead of overflowing.
            Text(text = stringResource(R.string.free_trial_included), modifier = Modifier.weight(1.0f), color = GrayedText, fontSize = 15.sp, lineHeight = 21.sp)
        }
    }
}
