/*
 * Renders the content preference card in a lazy list and forwards each selection to the user view
 * model and to analytics.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.ContentPreference
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

@Composable
fun LazyItemScope.ContentPreferenceItem(
    selectedContentPreference: ContentPreference,
    authViewModel: UserViewModel,
    analyticsViewModel: AnalyticsViewModel
) {
            // The chosen preference's value goes to saveContentPreferenceAndSyncGender first, then
            // its analyticsName is attached to the logged click, so both calls use the same
            // selection.
            ContentPreferencesCard(
                selectedContentPreference = selectedContentPreference,
                onPreferenceSelected = {
                    // 保存偏好并同步性别
                    authViewModel.saveContentPreferenceAndSyncGender(it.value)

                    // 分析：选择内容偏好
                    analyticsViewModel.logElementClick("账户页-用户页-账号设置-内容偏好", analyticsName = it.analyticsName)
                }
            )
}
