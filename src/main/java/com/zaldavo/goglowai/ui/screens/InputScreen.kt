/*
 * Shows a template's prompt fields as editable inputs and a delayed bottom sheet from which
 * generation is started with the selected photos. Upload state and photo-selection state are
 * collected from their view models. Effects keyed on the pending upload, the navigation target and
 * the error hand the live State handle to helper functions. The prompt values are keyed as
 * "configIndex-key" and built once from the template. The same map is shared by the field items,
 * which edit it, and the generate section, which reads it.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.GenerateActionBottomSheet
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import kotlinx.coroutines.delay

/**
 * The three view models default to Hilt-scoped instances, but userViewModel has no default and
 * must always be supplied by the caller.
 */
@Composable
fun InputScreen(
    template: Template,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onNavigate: (Boolean) -> Unit = {},
    onTextChange: (String) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel(),
    photoSelectionViewModel: PhotoSelectionViewModel = hiltViewModel(),
    userViewModel: UserViewModel,
) {
    // The State object is kept alongside the delegated value: the delegate supplies effect keys,
    // and the handle is what the helper effects receive.
    val uploadUiState = photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uploadUiState
    // The handle, not the unwrapped value, is passed to the generate section further down.
    val photoSelectionState = photoSelectionViewModel.uiState.collectAsStateWithLifecycle()
    val photoSelectionUiState by photoSelectionState
    
    // 使用统一的状态栏控制器
    StatusBarController()
    
    // ✅ 定义返回处理函数，支持返回手势和返回键
    val handleBackClick = remember(onBackClick) {
        { onBackClick() }
    }
    
    // ✅ 返回手势处理
    BackHandler(onBack = handleBackClick)
    
    // ✅ 页面显示日志
    LaunchedEffect(template) {
        // Runs on first composition and again only when a template that is not equal to the
        // previous one is passed.
        analyticsViewModel.logPageShow("模板编辑页面")
    }
    
    // ✅ 监听待上传项状态变化
    LaunchedEffect(uiState.pendingUpload) {
        // Restarts whenever pendingUpload changes, including when it becomes null; a run still in
        // progress is cancelled before the new one begins.
        processPendingUpload(uploadUiState, photoUploadViewModel)
    }
    
    // ✅ 监听导航目标变化
    // Generating targets go home (onNavigate(true)), paywall targets go to onTextChange and
    // coin-purchase targets to onValueChange, each with its session id.
    LaunchedEffect(uiState.navigationTarget) {
        InputNavigationEffect(uploadUiState, photoUploadViewModel, onNavigate, onTextChange, onValueChange)
    }
    
    // ✅ 监听错误状态变化
    LaunchedEffect(uiState.error) {
        // 错误会在 UI 中自动显示
        InputErrorEffect(uploadUiState, photoUploadViewModel)
    }
    
    // ✅ 状态：存储 promptsInputList 的编辑值（基于 index-key）
    val promptValues = remember {
        // Each entry key pairs the config's position with the prompt key, so "style" in the first
        // config becomes "0-style" and "style" in the second becomes "1-style". Null defaults
        // become empty strings. Being a snapshot state map, edits recompose every reader.
        template.processingConfig.flatMapIndexed { configIndex, config ->
            config.promptsInputList.entries.map { (key, value) ->
                "$configIndex-$key" to (value?.toString() ?: "")
            }
        }.toMutableStateMap()
    }

    // 每个输入框的原始值（基于 index-key）
    val originalValues = remember {
        // Holds the same keys and starting text as promptValues, in config-then-entry order. It is
        // a plain map, so reading it never triggers recomposition; it is only a reference for
        // restoring defaults.
        template.processingConfig.flatMapIndexed { configIndex, config ->
            config.promptsInputList.entries.map { (key, value) ->
                "$configIndex-$key" to (value?.toString() ?: "")
            }
        }.toMap(LinkedHashMap())
    }
    
    // ✅ 状态：跟踪需要重复的 key
    val keysToRepeat = remember {
        // A plain set kept across recompositions; adding or removing keys does not by itself
        // recompose anything.
        mutableSetOf<String>()
    }

    // 当前激活的输入框 key
    val activeKey = remember { mutableStateOf<String?>(null) }

    // Starts hidden so the sheet appears only after the delay below.
    var showBottomSheet by remember { mutableStateOf(false) }
    
    // ✅ 延迟 300ms 后显示弹框
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once. If the screen leaves composition within 300 ms, the
        // coroutine is cancelled and the sheet never opens.
        delay(300)
        showBottomSheet = true
    }

    // Changes to the selection recompute these three values on recomposition.
    val selectedItems = photoSelectionUiState.selectedItems
    // Null when nothing is selected; otherwise the first item in selection order.
    val selectedPhoto = selectedItems.firstOrNull()?.photo
    // Converting to a set collapses items that share the same URI.
    val selectedUris = selectedItems.map { it.photo.uri.toString() }.toSet()
    
    // System-bar insets are applied here, so the header and content stay clear of status and
    // navigation bars.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // 顶部标题栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(8.dp)
        ) {
            // 返回按钮固定左上角
            CircleIconButton(
                onClick = handleBackClick,
                background = adaptiveFieldColor(),
                tint = adaptiveMainBodyColor(),
                contentDescription = "Back"
            )
            
            // 顶部标题模板名称 - 竖向居中，左右居中
            Text(
                text = template.name,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                color = adaptiveMainBodyColor(),
                modifier = Modifier.align(Alignment.Center)
            )

            // 关闭按钮
            val handleCloseClick = remember(onNavigate) {
                { onNavigate(false) }
            }
            // Close reports onNavigate(false), separate from the back path, which calls
            // onBackClick.
            CircleIconButton(
                onClick = handleCloseClick,
                icon = 2131231079,
                modifier = Modifier.align(Alignment.CenterEnd),
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "Close"
            )
        }
        
        // 主要内容区域
        Column(
            modifier = Modifier
                .weight(1f)
                .background(adaptiveFieldColor())
        ) {
            // 提示词输入区域（按照 processing 配置展开成多个输入框）
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp)
            ) {
                // Item keys are built with the same "configIndex-key" scheme as promptValues, so
                // each field finds its own entry. Map keys are unique within a config, and the
                // index prefix keeps them unique across configs, as LazyColumn requires.
                // PromptFieldItem returns a block that is invoked with the item scope.
                template.processingConfig.forEachIndexed { configIndex, config ->
                    // 为每个 promptsInputList 展开多个输入框
                    config.promptsInputList.forEach { (key, _) ->
                        val uniqueKey = "$configIndex-$key"
                        // ✅ 使用 uniqueKey 作为 LazyColumn 的 key
                        item(key = uniqueKey) {
                            // Focus clears and restores the template default; keysToRepeat
                            // marks the fields whose default was cleared.
                            PromptFieldItem(promptValues, uniqueKey, activeKey, originalValues, key, keysToRepeat)(this)
                        }
                    }
                }
            }

            // ✅ 生成操作弹款
            GenerateActionBottomSheet(
                visible = showBottomSheet,
                content = {
                    InputGenerateSection(
                        analyticsViewModel,
                        selectedPhoto,
                        template,
                        selectedUris,
                        photoSelectionState,
                        photoUploadViewModel,
                        userViewModel,
                        promptValues
                    )()
                }
            )
        }

        // ✅ 错误对话框
        PhotoSelectionDialogs(
            uploadUiState = uiState,
            onClearError = { photoUploadViewModel.clearError() }
        )
    }
}
