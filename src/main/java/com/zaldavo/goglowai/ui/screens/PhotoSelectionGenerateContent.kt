/*
 * Renders the template "generate" action area and turns its two actions into view-model updates,
 * navigation and analytics events. When the bottom sheet becomes visible with a template set, a
 * page-show event is logged once. The generate action hides the sheet and queues the currently
 * selected items with the chosen template as a pending upload. The next action hides the sheet and
 * navigates to the input screen. Debug logging depends on a debuggable flag that DebugFlags caches
 * after it is first computed from the application info.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.GenerateActionContent
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

internal class PhotoSelectionGenerateContent(
    private val showGenerateBottomSheet: Boolean,
    private val template: Template?,
    private val analyticsViewModel: AnalyticsViewModel,
    private val selectedPhotos: List<String>,
    private val selectedPhoto: Photo?,
    private val photoSelectionViewModel: PhotoSelectionViewModel,
    private val photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>,
    private val photoUploadViewModel: com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel,
    private val userViewModel: UserViewModel,
    private val onNavigateToInput: (Template) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
            // Keyed on showGenerateBottomSheet, so the effect runs again only when the flag
            // changes; it logs only when the flag is true and a template exists.
            LaunchedEffect(showGenerateBottomSheet) {
                if (showGenerateBottomSheet) {
                    template?.let { activeTemplate ->
                        val templateName = activeTemplate.name
                        analyticsViewModel.logPageShow("图片选择-生成区域", extraInfo = templateName)
                    }
                }
            }

            val safeTemplate = template
            // isFromCloud is true only for a non-null template whose hasPromptsInput() returns
            // true. Converting selectedPhotos to a set drops duplicate paths.
            GenerateActionContent(
                photo = selectedPhoto,
                template = template,
                selectedPhotos = selectedPhotos.toSet(),
                onGenerateClick = { photos, templateValue ->
                    onGenerateSelected(photos, templateValue)
                },
                userViewModel = userViewModel,
                isPremiumBadge = true,
                isFromCloud = safeTemplate?.hasPromptsInput() == true,
                onInputNextClick = {
                    navigateToInput(safeTemplate)
                },
            )
        }
    }

    private fun onGenerateSelected(photos: List<String>, template: Template) {
        photoSelectionViewModel.setShowGenerateBottomSheet(false)
        // Reads selectedItems from the UI state at click time rather than using the photos
        // argument. With an empty selection nothing is queued, but both analytics events below are
        // still logged.
        val selectedItems = photoSelectionUiState.value.selectedItems
        if (selectedItems.isNotEmpty()) {
            photoUploadViewModel.setPendingUpload(selectedItems, template)
        } else if (isDebugLoggingEnabled()) {
            Log.w(LOG_TAG, NO_PHOTO_MESSAGE)
        }
        analyticsViewModel.logElementClick("图片选择-生成区域-生成", extraInfo = template.name)
        analyticsViewModel.logTemplateGenerate()
    }

    /**
     * A null template does nothing: the sheet stays open and no event is logged.
     */
    private fun navigateToInput(currentTemplate: Template?) {
        currentTemplate?.let { template ->
            if (isDebugLoggingEnabled()) {
                Log.d(LOG_TAG, describeNavigation(template))
            }
            // The order is hide the sheet, then navigate, then log the "next" click.
            photoSelectionViewModel.setShowGenerateBottomSheet(false)
            onNavigateToInput(template)
            analyticsViewModel.logElementClick("图片选择-生成区域-下一步", extraInfo = template.name)
        }
    }

    private companion object {
        const val LOG_TAG = "PhotoSelectionScreen"
        const val NO_PHOTO_MESSAGE = "没有选中的照片"

        fun describeNavigation(template: Template): String =
            "导航到InputScreen: " + template.name

        // Logs are only written for debuggable builds; the result is cached after the first check.
        fun isDebugLoggingEnabled(): Boolean {
            // Once a value is cached it is returned every time. A null context on the first call
            // caches false, and later calls return false even if a context appears afterwards.
            DebugFlags.debuggable?.let { return it }
            val context = DebugFlags.context
            val debuggable = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.debuggable = debuggable
            return debuggable
        }
    }
}
