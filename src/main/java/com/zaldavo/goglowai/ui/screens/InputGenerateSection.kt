/*
 * Turns the user's prompt inputs into a finished template when generate is pressed, and hands it
 * to the upload flow. The composable logs a page view, then renders GenerateActionContent. Its
 * click handler lays inputValues over each processingConfig item's defaults and copies the
 * template with the merged config. It then queues the currently selected photos with
 * PhotoUploadViewModel and records two analytics events. inputValues is read as a shared map keyed
 * by config index and prompt key, so whatever fills it must use the same "index-key" form.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.GenerateActionContent
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

/**
 * 输入生成区域组件
 * 显示生成按钮和相关操作
 */
class InputGenerateSection(
    private val analyticsViewModel: AnalyticsViewModel,
    private val selectedPhoto: Photo?,
    private val template: Template,
    private val selectedPhotos: Set<String>,
    private val photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>,
    private val photoUploadViewModel: PhotoUploadViewModel,
    private val userViewModel: UserViewModel,
    private val inputValues: SnapshotStateMap<String, String>
){
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so the page-show event fires on first composition only, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            // 业务埋点：页面访问
            analyticsViewModel.logPageShow("输入配置-生成区域")
        }

        // 使用可复用的生成按钮组件
        GenerateActionContent(
            photo = selectedPhoto,
            template = template,
            selectedPhotos = selectedPhotos,
            onGenerateClick = onGenerate@{ photos, templateData ->
                // 更新processingConfig中的值
                val updatedProcessingConfig = template.processingConfig.mapIndexed { index, item ->
                    val updatedPromptsInputList =
                        item.promptsInputList.mapValues { (key, defaultValue) ->
                            val inputKey = "$index-$key"
                            // The key joins the config item's position and its prompt key; for
                            // example, item 1 with key "style" reads inputValues["1-style"].
                            val userInputValue = inputValues[inputKey] ?: ""
                            // Whitespace-only input counts as empty, so "  " falls back to the
                            // default, and a null default becomes "". Non-blank input is kept
                            // exactly as typed, without trimming.
                            if (userInputValue.trim().isNotEmpty()) userInputValue else defaultValue ?: ""
                        }
                    com.zaldavo.goglowai.data.ProcessingConfigItem(
                        promptsInputList = updatedPromptsInputList
                    )
                }
                val updatedTemplate =
                    template.copy(processingConfig = updatedProcessingConfig)
                
                DebugFlags.logDebug("InputScreen") { "用户输入值: $inputValues" }
                DebugFlags.logDebug("InputScreen") { "更新后的 processingConfig: $updatedProcessingConfig" }

                // 照片处理逻辑（支持多照片）
                val selectedPendingPhotos = photoSelectionUiState.value.selectedItems
                // Photos are read from the selection UI state at click time. With none selected
                // nothing is queued, yet the analytics events below still fire.
                if (selectedPendingPhotos.isNotEmpty()) {
                    // 通过UI状态获取选中的照片，设置待处理状态
                    photoUploadViewModel.setPendingUpload(selectedPendingPhotos, updatedTemplate)
                } else {
                    // 如果UI状态中没有选中的照片，仅记录警告
                    DebugFlags.logWarning("InputScreen") { "没有选中的照片" }
                }

                // 业务埋点：模板生成点击
                analyticsViewModel.logElementClick(
                    "模板编辑页面-生成",
                    extraInfo = updatedTemplate.name
                )
                // 业务埋点：触发生成
                analyticsViewModel.logTemplateGenerate()
            },
            userViewModel = userViewModel,
        )
    }
}
