/*
 * Lays out the delete button's label inside a row: a trash glyph, a 4 dp gap, then the localized
 * selected-count text.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

/**
 * 删除按钮内容
 */
@Composable
internal fun RowScope.DuplicateSelectedCountContent(selectedCount: Int) {
    Text(
        text = "🗑",
        modifier = Modifier.size(18.dp),
        fontSize = 14.sp
    )
    Spacer(modifier = Modifier.width(4.dp))
    // selectedCount is passed as the format argument of R.string.selected_count; maxLines = 1
    // stops the label from wrapping inside the button row.
    Text(
        text = stringResource(R.string.selected_count, selectedCount),
        fontSize = 14.sp,
        maxLines = 1
    )
}
