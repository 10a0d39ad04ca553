/*
 * Builds a settings card that introduces duplicate photo cleanup with a title and subtitle and
 * offers a single row that opens the cleanup screen.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * Takes navigation as a callback, so the composable holds no state and only reports the tap,
 * logging the click before navigating.
 */
@Composable
// 重复照片清理卡片
fun LazyItemScope.DuplicatePhotosItem(
    analyticsViewModel: AnalyticsViewModel,
    onNavigateToDuplicatePhotos: () -> Unit
) {
            // Padding is split so the title carries the top 16dp and the subtitle the bottom 16dp,
            // with a 4dp spacer between; with the 16dp side padding this frames the text block
            // evenly above the item row.
            SettingsCard {
                // 标题
                Text(
                    text = stringResource(R.string.duplicate_photos_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
                )
                // 副文本
                Spacer(modifier = Modifier.height(4.dp))
                // The subtitle uses GrayedText at 13sp with an 18sp line height, against the
                // title's 18sp on 28sp, so it reads as secondary to the title.
                Text(
                    text = stringResource(R.string.duplicate_photos_subtitle),
                    color = GrayedText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp)
                )
                // 重复照片管理项（单行点击跳转）
                SettingsItem(
                    title = stringResource(R.string.duplicate_photos_item),
                    icon = R.drawable.ic_settings_photo_clean,
                    onClick = {
                        // 分析：点击重复照片清理
                        analyticsViewModel.logElementClick("账户页-照片管理-重复照片清理")
                        onNavigateToDuplicatePhotos()
                    }
                )
            }
}
