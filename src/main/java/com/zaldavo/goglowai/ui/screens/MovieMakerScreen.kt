/*
 * Renders the AI video creation screen: it reads prompt text, frame images, credits and loading
 * state from MovieMakerViewModel, lets the user choose a frame mode and pick images, and on
 * generate passes the selected photos and prompt to PhotoUploadViewModel as a pending AI_VIDEO
 * upload. The frame mode is seeded from the endFrameImage argument or from SharedPreferences, and
 * is written back there whenever it changes. Back presses, top-bar actions and frame actions go
 * through a helper that hides the soft keyboard first and waits briefly before acting. Navigation,
 * upload results and prompt scrolling are handled by MovieMakerSideEffects, which receives most of
 * this screen's state and callbacks.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.ui.components.LoadingOverlay
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StudioUsageGuide
import com.zaldavo.goglowai.ui.components.StudioUsageGuideSource
import com.zaldavo.goglowai.ui.screens.components.MovieMakerTopBar
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerFrameMode
import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerFrameSection
import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerGeneratePanel
import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerPromptPanel
import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerSideEffects
import com.zaldavo.goglowai.ui.screens.moviemaker.buildSelectedPhotos
import com.zaldavo.goglowai.ui.screens.moviemaker.rememberImeHeightPx
import com.zaldavo.goglowai.ui.screens.moviemaker.shouldEnableGenerateButton
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.DebugFlags as DebugLog

/**
 * SharedPreferences file holding the last frame mode; the write in MovieMakerScreen and
 * readSavedFrameMode both open it by this name.
 */
private const val MOVIE_MAKER_PREFS_NAME = "app_prefs"

/**
 * Holds MovieMakerFrameMode.name, so a stored name that no longer matches an enum constant is
 * ignored and readSavedFrameMode falls back to ONLY_START.
 */
private const val PREF_KEY_LAST_FRAME_MODE = "movie_maker_last_frame_mode"

/**
 * startFrameImage, inputImages and endFrameImage are forwarded unchanged to MovieMakerSideEffects;
 * endFrameImage is also parsed as a frame mode name by resolveInitialFrameMode.
 */
@Composable
fun MovieMakerScreen(
    onBackClick: () -> Unit,
    navController: NavHostController,
    onNavigateToHome: (showAds: Boolean) -> Unit,
    onNavigateToPaywall: (source: String) -> Unit,
    onNavigateToCredit: (source: String) -> Unit,
    startFrameImage: String? = null,
    inputImages: List<String>? = null,
    endFrameImage: String? = null,
    viewModel: MovieMakerViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    StatusBarController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // 页面仍然统一从 ViewModel 取状态。
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val inputText by viewModel.inputText.collectAsStateWithLifecycle()
    val startFrameImageValue by viewModel.startFrameImage.collectAsStateWithLifecycle()
    val endFrameImageValue by viewModel.endFrameImage.collectAsStateWithLifecycle()
    // 页面只关心图片选择提交状态，真正的上传仍由 `PhotoUploadViewModel` 负责。
    val photoUploadState by photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var showGuide by remember { mutableStateOf(false) }

    // 初始帧模式优先取外部参数，否则读取上次保存的模式。
    var selectedFrameMode by rememberSaveable(endFrameImage) {
        mutableStateOf(resolveInitialFrameMode(context, endFrameImage))
    }
    var isPromptFocused by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current

    val imeHeightPx by rememberImeHeightPx()
    // Visibility is inferred only from the IME inset height, so any nonzero height counts as
    // visible.
    val isKeyboardVisible = imeHeightPx > 0
    // Also runs on first composition, so the resolved initial mode is written back at once;
    // apply() writes asynchronously.
    LaunchedEffect(selectedFrameMode) {
        context.getSharedPreferences(MOVIE_MAKER_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_KEY_LAST_FRAME_MODE, selectedFrameMode.name)
            .apply()
    }

    // 键盘可见时先收起键盘，延迟一段时间后再执行动作。
    val runAfterKeyboardDismiss: (() -> Unit) -> Unit = { action ->
        if (isKeyboardVisible) {
            focusManager.clearFocus()
            keyboardController?.hide()
            // The delay runs in the composition scope, so if the screen leaves composition within
            // the delay the action is cancelled and never runs.
            scope.launch {
                delay(KEYBOARD_DISMISS_DELAY_MS)
                action()
            }
        } else {
            action()
        }
    }

    // Routes system back through the same keyboard-first path as the top-bar back button.
    BackHandler {
        runAfterKeyboardDismiss(onBackClick)
    }

    // Recomputed on every recomposition, so loading, text, image or mode changes update the button
    // state immediately.
    val isGenerateEnabled = shouldEnableGenerateButton(
        isGenerating = uiState.isLoading,
        inputText = inputText,
        startImage = startFrameImageValue,
        endImage = endFrameImageValue,
        frameMode = selectedFrameMode
    )

    // Resolved here because stringResource is composable and cannot be called from the generate or
    // navigation callbacks below.
    val stringAiVideoCreation = stringResource(R.string.ai_video_creation)
    val stringParametersParsing = stringResource(R.string.parameters_parsing)

    fun generate(){
        val sensitiveWord = viewModel.checkSensitiveWord(inputText)
        // The first sensitive word found is formatted into the parameters_parsing string and
        // shown; no upload or analytics event follows.
        if (sensitiveWord != null) {
            Toast.makeText(context, String.format(stringParametersParsing, sensitiveWord), Toast.LENGTH_SHORT).show()
            return
        }
        // 提交动作只生成页面语义上的选中列表，再交给通用上传 ViewModel。
        val selectedPhotos = buildSelectedPhotos(
            startImage = startFrameImageValue,
            endImage = endFrameImageValue,
            frameMode = selectedFrameMode
        )
        // With an empty photo list the click has no effect and shows no message.
        if (selectedPhotos.isNotEmpty()) {
            // credits is text: "30" gives 30, while blank or non-numeric text gives null, which is
            // passed as requiredCredit and logged to analytics as 0.
            val creditsValue: Long? = uiState.credits.toLongOrNull()
            // 仅在可调试的应用中输出日志，结果会被缓存。
            val isDebuggable = DebugLog.isDebuggable ?: (DebugLog.appContext?.let {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false).also { DebugLog.isDebuggable = it }
            if (isDebuggable) {
                Log.d("MovieMakerScreen", "传入所需积分: $creditsValue (原始值: ${uiState.credits})")
            }
            // 先记录生成统计，再提交上传。
            analyticsViewModel.logFunctionGenerate("AI视频", creditsValue ?: 0L)
            // After this hand-off, the screen sees upload progress only through photoUploadState,
            // which feeds PhotoSelectionDialogs and MovieMakerSideEffects.
            photoUploadViewModel.setPendingUpload(
                photos = selectedPhotos,
                uploadType = UploadType.AI_VIDEO,
                prompt = inputText,
                requiredCredit = creditsValue
            )
        }
    }

    // 记录选择的是首帧还是尾帧，再跳转到图片选择页。
    val openPhotoSelector: (Boolean) -> Unit = { isStartFrame ->
        analyticsViewModel.logElementClick(
            element = "选择图片",
            fromPage = "ai视频"
        )
        navController.currentBackStackEntry?.savedStateHandle?.set("isStartFrame", isStartFrame)
        navController.navigate(PhotoSelector(title = stringAiVideoCreation)) {
            // The isStartFrame flag is stored on the entry that is current before navigating;
            // popUpTo pops destinations above MovieMaker, keeping MovieMaker and saving their
            // state, and restoreState can bring back a previously saved PhotoSelector state.
            popUpTo<MovieMaker> { saveState = true }
            // Avoids stacking a second PhotoSelector when one is already on top.
            launchSingleTop = true
            restoreState = true
        }
    }

    // Read on each recomposition, so the side effects always get the latest back stack entry.
    val currentEntry = backStackEntry.value
    MovieMakerSideEffects(
        context,
        startFrameImage,
        inputImages,
        endFrameImage,
        isGenerateEnabled,
        photoUploadState,
        inputText,
        isKeyboardVisible,
        isPromptFocused,
        bringIntoViewRequester,
        scrollState,
        currentEntry,
        uiState,
        viewModel,
        photoUploadViewModel,
        analyticsViewModel,
        { showGuide = true },
        onNavigateToHome,
        onNavigateToPaywall,
        onNavigateToCredit
    )

    // 点击页面空白区域时主动收起键盘。
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(isKeyboardVisible) {
                // The block restarts whenever visibility changes; while the keyboard is hidden it
                // installs no tap detector at all.
                if (isKeyboardVisible) {
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    })
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(scrollState)
                .padding(top = 88.dp, bottom = maxOf(124.dp, with(density) { imeHeightPx.toDp() })),
            verticalArrangement = Arrangement.Top
        ) {
            // Adds the status bar inset on top of the fixed 88dp, so the content offset grows with
            // the device's status bar.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))

            // Changing the mode updates the saveable state and so triggers the preferences write;
            // the clear callbacks set the ViewModel image to null, and the keyboard helper is
            // passed for the section's own actions.
            MovieMakerFrameSection(
                selectedFrameMode,
                { mode -> selectedFrameMode = mode },
                startFrameImageValue,
                endFrameImageValue,
                { openPhotoSelector(true) },
                { openPhotoSelector(false) },
                { viewModel.setStartFrameImage(null) },
                { viewModel.setEndFrameImage(null) },
                runAfterKeyboardDismiss
            )

            Spacer(modifier = Modifier.height(14.dp))
            MovieMakerPromptPanel(
                inputText,
                { viewModel.updateInputText(it) },
                isPromptFocused,
                isKeyboardVisible,
                { focused ->
                    isPromptFocused = focused
                    // Only gaining focus is logged; losing it just updates isPromptFocused, which
                    // MovieMakerSideEffects also receives.
                    if (focused) {
                        analyticsViewModel.logElementClick(
                            element = "文字输入",
                            fromPage = "ai视频"
                        )
                    }
                },
                { keyboardController?.hide() },
                {
                    // 输入不为空时生成提示词。
                    if (inputText.isNotEmpty()) {
                        // Launched in the composition scope, so leaving the screen cancels the
                        // coroutine running generatePromptWithRetry.
                        scope.launch {
                            viewModel.generatePromptWithRetry(MovieMakerViewModel.GeneratePromptRequest(inputText))
                        }
                    }
                },
                {
                    // With empty input the keyboard stays open.
                    if (inputText.isNotEmpty()) keyboardController?.hide()
                },
                Modifier.bringIntoViewRequester(bringIntoViewRequester)
            )
        }

        // Drawn after the Column inside the Box, so it overlays the scrolling content; the guide
        // opens only after the keyboard is dismissed.
        MovieMakerTopBar(
            stringAiVideoCreation,
            { runAfterKeyboardDismiss(onBackClick) },
            { runAfterKeyboardDismiss { showGuide = true } }
        )

        // Pinned to the bottom above the navigation bar; the Column's bottom padding of at least
        // 124dp lets content scroll out from under it.
        MovieMakerGeneratePanel(
            credits = uiState.credits,
            canGenerate = isGenerateEnabled,
            onGenerateClick = {
                generate()
            },
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding()
        )

        // Opened from the top bar or by MovieMakerSideEffects through its callback, and closed by
        // resetting showGuide.
        if (showGuide) {
            StudioUsageGuide(
                source = StudioUsageGuideSource.MovieMakerScreen,
                onDismiss = { showGuide = false }
            )
        }

        // Placed after the panels, so while uiState.isLoading is true it covers them.
        LoadingOverlay(
            visible = uiState.isLoading,
            message = stringResource(R.string.loading_data)
        )

        // 页面复用统一图片选择弹窗。
        PhotoSelectionDialogs(
            uploadUiState = photoUploadState,
            onClearError = { photoUploadViewModel.clearError() }
        )
    }
}

/**
 * Treats the argument as a frame mode name: " ONLY_START " trims to "ONLY_START" and selects that
 * mode, while null, blank or a name valueOf rejects (the exception is caught) falls back to the
 * saved mode.
 */
private fun resolveInitialFrameMode(
    context: Context,
    requestedEndFrameImage: String?
): MovieMakerFrameMode {
    return requestedEndFrameImage
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { raw -> runCatching { MovieMakerFrameMode.valueOf(raw) }.getOrNull() }
        ?: readSavedFrameMode(context)
}

/**
 * A missing preference or a stored name that no longer parses both yield ONLY_START.
 */
private fun readSavedFrameMode(context: Context): MovieMakerFrameMode {
    val prefs = context.getSharedPreferences(MOVIE_MAKER_PREFS_NAME, Context.MODE_PRIVATE)
    return prefs.getString(PREF_KEY_LAST_FRAME_MODE, null)
        ?.let { runCatching { MovieMakerFrameMode.valueOf(it) }.getOrNull() }
        ?: MovieMakerFrameMode.ONLY_START
}

/**
 * Wait, in milliseconds, between hiding the keyboard and running the action in
 * runAfterKeyboardDismiss.
 */
private const val KEYBOARD_DISMISS_DELAY_MS = 250L
