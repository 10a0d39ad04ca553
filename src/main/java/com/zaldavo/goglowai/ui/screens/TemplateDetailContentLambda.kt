package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/** Content slot for one template page: shows the template detail without the
 * top bar, with the generate callback remembered per [onGenerateClick]. */
internal fun templateDetailContentLambda(
    currentTemplate: Template,
    onBackClick: () -> Unit,
    onGenerateClick: (Int) -> Unit,
    userTotalCredit: Long,
    userViewModel: UserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    isCurrentPage: Boolean,
): @Composable () -> Unit = {
    val onGenerate = remember(onGenerateClick) { { value: Int -> onGenerateClick(value) } }
    TemplateDetailContentWithoutTopBar(
        currentTemplate,
        onBackClick,
        Modifier,
        onGenerate,
        userTotalCredit,
        userViewModel,
        analyticsViewModel,
        isCurrentPage,
    )
}
