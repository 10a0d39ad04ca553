/*
 * Draws the header row of the search-history section: a label on the left and, at the end of the
 * row, a button that flips the delete-mode flag. The button shows a delete icon while the mode is
 * off and "done" text while it is on. animateContentSize smooths the size change when one replaces
 * the other. Because the flag is a MutableState, flipping it recomposes every composable that
 * reads the same state.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.GrayedText
import app.media.debounceClickable

/**
 * 搜索历史标题行：标题文字 + 删除模式切换按钮。
 */
internal class SearchScreenItemLambda1(
    private val isDeleteMode: MutableState<Boolean>,
) {

    /**
     * 切换编辑/完成模式状态。
     */
    private fun toggleDeleteMode(isDeleteMode: MutableState<Boolean>) {
        // Reads and writes the same state holder, so each debounced click moves the mode between
        // on and off.
        isDeleteMode.value = !isDeleteMode.value
    }

    /**
     * Takes the lazy staggered grid item scope so the row can use animateItem.
     */
    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        // 标题行（带动画修饰符）
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = with(item) {
                // animateItem needs the item scope, which is why the modifier is built inside
                // with(item).
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).animateItem()
            }
        ) {
            // 标题文字占据剩余宽度，将按钮推到行尾
            Text(
                text = stringResource(R.string.search_history),
                fontSize = 15.sp,
                lineHeight = 21.sp,
                color = GrayedText,
                modifier = Modifier.weight(1f)
            )

            // 删除模式切换按钮
            Box(
                modifier = Modifier.animateContentSize()
                    .debounceClickable(
                        onClick = { toggleDeleteMode(isDeleteMode) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Reading the value here makes this Box recompose whenever the mode is toggled.
                if (isDeleteMode.value) {
                    // While delete mode is on, the button shows "done" text, and the next tap
                    // turns the mode off.
                    Text(
                        text = stringResource(R.string.action_done),
                        fontSize = 15.sp,
                        lineHeight = 21.sp,
                        color = GrayedText
                    )
                } else {
                    // While delete mode is off, the button shows a 20 dp delete icon, and a tap
                    // turns the mode on.
                    Icon(
                        painter = painterResource(R.drawable.ic_delete_white),
                        contentDescription = stringResource(R.string.delete_item),
                        tint = GrayedText,
                        modifier = Modifier.Companion.size(20.dp)
                    )
                }
            }
        }
    }
}
