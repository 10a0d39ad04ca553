/*
 * Wires the movie maker screen's state to one-shot actions through Compose effects, each keyed on
 * the value it reacts to. Effects on the photo upload state start video processing, route to home,
 * paywall or credit screens, and reset upload state. Others sync the prompt text, show toasts,
 * truncate long input, scroll the prompt field into view, and apply frame photos returned on the
 * back stack entry. Several effects clear the value they consumed so that a later equal value
 * changes the key and fires again. A separate helper tracks the IME height in pixels.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavBackStackEntry
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import kotlinx.coroutines.delay
import logging.DebugFlags

@Composable
internal fun MovieMakerSideEffects(
    context: Context,
    // 导航参数
    prompts: String?,
    inputFileUrls: List<String>?,
    remakeFrameMode: String?,
    // 状态
    shouldEnableGenerateButton: Boolean,
    uploadUiState: PhotoUploadUiState,
    inputText: String,
    isKeyboardVisible: Boolean,
    textFieldFocused: Boolean,
    promptTextFieldBringIntoViewRequester: androidx.compose.foundation.relocation.BringIntoViewRequester,
    scrollState: ScrollState,
    currentBackStackEntry: NavBackStackEntry?,
    // ViewModel
    uiState: com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel.MovieMakerUiState,
    viewModel: com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel,
    photoUploadViewModel: PhotoUploadViewModel,
    analyticsViewModel: AnalyticsViewModel,
    // 回调
    onFirstVisit: () -> Unit,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: (String) -> Unit
) {
    // 首次访问检查（只执行一次）
    LaunchedEffect(Unit) {
        // The key defaults to true, so a missing entry counts as a first visit; apply() writes
        // asynchronously, so the flag is set only after onFirstVisit has been called.
        val prefs = context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
        val isFirstVisit = prefs.getBoolean("is_first_movie_maker_visit", true)
        if (isFirstVisit) {
            onFirstVisit()
            // 标记为非首次访问
            prefs.edit().putBoolean("is_first_movie_maker_visit", false).apply()
        }
    }
    
    // 记录按钮激活状态变化到分析服务
    LaunchedEffect(shouldEnableGenerateButton) {
        // Runs on first composition and again on every change of the flag, so each enable or
        // disable is logged once.
        analyticsViewModel.logFunctionIm("AI视频", shouldEnableGenerateButton)
    }
    
    // 监听待上传的照片数据
    LaunchedEffect(uploadUiState.pendingUpload) {
        uploadUiState.pendingUpload?.let { pendingPhotos ->
            // 仅在可调试构建中输出日志（结果缓存）
            val debuggable = DebugFlags.debuggable ?: run {
                val appContext = DebugFlags.appContext
                (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    .also { DebugFlags.debuggable = it }
            }
            if (debuggable) {
                android.util.Log.d("MovieMakerScreen", "开始处理待上传照片: ${pendingPhotos.photos.size}张")
            }
            // 有上传类型时处理视频照片
            if (pendingPhotos.uploadType != null) {
                // A null prompt is passed as an empty string; pending photos without an upload
                // type are left untouched here.
                photoUploadViewModel.processSelectedPhotosForVideo(
                    pendingPhotos.photos, 
                    pendingPhotos.prompt ?: "",
                    pendingPhotos.requiredCredit
                )
            }
        }
    }
    
    // 初始化remake参数
    LaunchedEffect(prompts, inputFileUrls, remakeFrameMode) {
        viewModel.initializeRemakeParams(prompts, inputFileUrls, remakeFrameMode)
    }
    
    // 监听导航目标
    LaunchedEffect(uploadUiState.navigationTarget) {
        uploadUiState.navigationTarget?.let { target ->
            when (target) {
                is com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.GeneratingVideo -> {
                    // Each handled target clears the pending upload before navigating.
                    val debuggable = DebugFlags.debuggable ?: run {
                        val appContext = DebugFlags.appContext
                        (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                            .also { DebugFlags.debuggable = it }
                    }
                    if (debuggable) {
                        android.util.Log.d("PhotoPreviewScreen", "视频任务创建成功，taskId: ${target.taskId}，返回StudioScreen")
                    }
                    // 清除待上传状态
                    photoUploadViewModel.clearPendingUpload()
                    // 返回到首页
                    onNavigateToHome(true)
                }
                is com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.VideoPaywall -> {
                    val debuggable = DebugFlags.debuggable ?: run {
                        val appContext = DebugFlags.appContext
                        (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                            .also { DebugFlags.debuggable = it }
                    }
                    if (debuggable) {
                        android.util.Log.d("PhotoPreviewScreen", "视频任务需要订阅，导航到PaywallScreen，sessionId: ${target.sessionId}")
                    }
                    // 清除待上传状态
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToPaywall(target.sessionId)
                }
                is com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.VideoCoinPurchase -> {
                    val debuggable = DebugFlags.debuggable ?: run {
                        val appContext = DebugFlags.appContext
                        (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                            .also { DebugFlags.debuggable = it }
                    }
                    if (debuggable) {
                        android.util.Log.d("PhotoPreviewScreen", "视频任务积分不足，导航到CoinPurchaseScreen，sessionId: ${target.sessionId}")
                    }
                    // 清除待上传状态
                    photoUploadViewModel.clearPendingUpload()
                    // Both purchase targets pass their sessionId to the destination screen.
                    onNavigateToCredit(target.sessionId)
                }
                // Targets of the template and image flows are not produced by this screen's
                // uploads; they are only cleared below.
                else -> Unit
            }
            // 清除导航状态，避免重复导航
            photoUploadViewModel.clearNavigation()
        }
    }
    
    // 监听错误状态
    LaunchedEffect(uploadUiState.error) {
        // Only the pending upload is cleared, not the error itself, so the same error value does
        // not fire this effect again while the key is unchanged.
        uploadUiState.error?.let { error ->
            android.util.Log.e("MovieMakerScreen", "上传出现错误: $error")
            // 清除待上传状态
            photoUploadViewModel.clearPendingUpload()
        }
    }
    
    // 监听topic prompt提取结果
    LaunchedEffect(uiState.promptResult) {
        // A null result leaves the current input text as it is.
        uiState.promptResult?.let { prompt ->
            viewModel.updateInputText(prompt)
        }
    }
    
    // 监听toast消息
    LaunchedEffect(uiState.toastMessage) {
        uiState.toastMessage?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Clearing the message after showing it lets an identical later message change the key
            // and show again.
            viewModel.clearToastMessage()
        }
    }
    
    // 键盘收起：如果文本超过2000自动截断（做一次兜底）
    LaunchedEffect(isKeyboardVisible) {
        // Keyed only on keyboard visibility, so this runs when the keyboard hides and reads
        // inputText from that composition.
        if (!isKeyboardVisible && inputText.length > 2000) {
            // For example, a 2500-character text keeps characters 0 to 1999, and the log below
            // reports 2500 -> 2000 because inputText still holds the old value.
            val truncated = inputText.substring(0, 2000)
            viewModel.updateInputText(truncated)
            val debug = DebugFlags.debuggable ?: run {
                val appContext = DebugFlags.appContext
                (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    .also { DebugFlags.debuggable = it }
            }
            if (debug) {
                android.util.Log.d(
                    "MovieMakerScreen",
                    "键盘收起，文本超过最大，已截断: ${inputText.length} -> 2000"
                )
            }
        }
    }
    
    // 焦点出现 / 键盘显示变化时，将输入框滚入视野，键盘可见时滚到底部
    LaunchedEffect(textFieldFocused, isKeyboardVisible) {
        // Returning early when unfocused means losing focus never scrolls.
        if (!textFieldFocused) return@LaunchedEffect

        // If either key changes within these 180 ms, the coroutine is cancelled and this scroll is
        // dropped for the newer run.
        delay(180)
        promptTextFieldBringIntoViewRequester.bringIntoView()

        if (isKeyboardVisible) {
            // With the keyboard up, the column is then scrolled to its full extent so the bottom
            // of the content is visible.
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    
    // 处理多选模式的照片选择结果
    LaunchedEffect(currentBackStackEntry) {
        // Another screen leaves its result on the saved state handle of this entry; the effect
        // reruns whenever the current entry changes.
        val selectedPhotos = currentBackStackEntry?.savedStateHandle?.get<List<Photo>>(
            "selectedPhotos"
        )
        
        // A missing flag is treated as the start frame.
        val isStartFrame = currentBackStackEntry?.savedStateHandle?.get<Boolean>(
            "isStartFrame"
        ) ?: true
        
        // A null or empty list does nothing and leaves both keys in place.
        if (selectedPhotos?.isNotEmpty() == true) {
            // 设置选中的照片
            if (isStartFrame) {
                // Only the first photo is used, even when several were selected.
                viewModel.setStartFrameImage(selectedPhotos.first())
            } else {
                viewModel.setEndFrameImage(selectedPhotos.first())
            }
            
            // 处理完成后清理数据
            currentBackStackEntry?.savedStateHandle?.remove<List<Photo>>("selectedPhotos")
            // Removing both keys stops the same selection from being applied again when this
            // effect next runs for this entry.
            currentBackStackEntry?.savedStateHandle?.remove<Boolean>("isStartFrame")
        }
    }
}


/**
 * 获取 IME 键盘高度（像素）
 */
@Composable
fun rememberImeHeightPx(): State<Int> {
    // Returns a State that holds the bottom IME inset of the root view, so readers recompose when
    // the keyboard height changes.
    val view = LocalView.current
    // Starts at 0 and holds that value until the first layout pass fires the listener.
    val imeHeightPx = remember { mutableStateOf(0) }

    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Null root insets give a height of 0.
            val insets = ViewCompat.getRootWindowInsets(view)
            val imeInsets = insets?.getInsets(WindowInsetsCompat.Type.ime())
            imeHeightPx.value = imeInsets?.bottom ?: 0
        }

        // The listener runs on every global layout, so the height updates as the keyboard opens,
        // resizes or closes.
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Keyed on the view, so a new view removes the old listener and registers a fresh one.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    return imeHeightPx
}
