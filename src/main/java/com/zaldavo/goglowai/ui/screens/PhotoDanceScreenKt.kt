/*
 * The screen collects a reference image and a dance video in saveable Compose state and passes
 * them to PhotoDanceViewModel.generatePhotoDance when both are set and the effective video length
 * is between 3 and 10 seconds. To pick media it navigates to PhotoSelector or SimpleVideoEdit
 * after recording the slot being filled in photoPickTarget. When the screen's back stack entry
 * changes, a LaunchedEffect reads the results from that entry's SavedStateHandle, applies them,
 * removes them and clears the target. Navigation targets and errors in the view model's uiState
 * are passed to callbacks or dialogs and then cleared, while flags in the "app_prefs"
 * SharedPreferences limit the usage guide and the selector guides to one automatic showing.
 */
@file:JvmName("PhotoDanceScreenKt")

package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.data.TaskProgress
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StudioUsageGuide
import com.zaldavo.goglowai.ui.components.StudioUsageGuideSource
import com.zaldavo.goglowai.ui.screens.components.ErrorDialog
import com.zaldavo.goglowai.ui.screens.components.ProcessingDialog
import com.zaldavo.goglowai.ui.screens.components.StudioGeneratePanel
import com.zaldavo.goglowai.ui.screens.components.StudioReferenceImageCard
import com.zaldavo.goglowai.ui.screens.components.StudioSectionTitle
import com.zaldavo.goglowai.ui.screens.components.StudioTopHeader
import com.zaldavo.goglowai.ui.screens.components.VideoDurationText
import com.zaldavo.goglowai.ui.screens.components.rememberMediaModel
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.dashedBorder
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel
import app.media.adaptiveDp
import app.media.rbClickable
import logging.DebugFlags as DebugLog

/**
 * These are inclusive bounds in milliseconds on the effective video length checked by canGenerate:
 * 2_999 keeps generation disabled, while 3_000 and 10_000 both allow it.
 */
private const val PHOTO_DANCE_MIN_VIDEO_DURATION_MS = 3_000L
private const val PHOTO_DANCE_MAX_VIDEO_DURATION_MS = 10_000L
/**
 * These values are stored in photoPickTarget. Any value other than the video one is handled as the
 * reference image slot, both when opening the selector and when reading results.
 */
private const val PHOTO_DANCE_PICK_TARGET_VIDEO = "video"
private const val PHOTO_DANCE_PICK_TARGET_REFERENCE = "reference"
/**
 * These keys are read from the current back stack entry's SavedStateHandle. If any one of them is
 * present, the result counts as an edited video even when no "selectedPhotos" list came back.
 */
private const val PHOTO_DANCE_SELECTED_VIDEO_URI_KEY = "selectedVideoUri"
private const val PHOTO_DANCE_SELECTED_VIDEO_TRIM_START_MS_KEY = "selectedVideoTrimStartMs"
private const val PHOTO_DANCE_SELECTED_VIDEO_TRIM_END_MS_KEY = "selectedVideoTrimEndMs"
/**
 * The selector guide id is chosen by media type and passed to the PhotoSelector route.
 */
private const val PHOTO_DANCE_PHOTO_SELECTOR_GUIDE_ID = "2885b080-0b4b-41dd-a10d-10e97ef8939d"
private const val PHOTO_DANCE_VIDEO_SELECTOR_GUIDE_ID = "b5319e3f-daa5-49c7-8c4a-84259cb811b7"
/**
 * These keys in "app_prefs" record, separately for images and videos, that the selector guide has
 * already been shown automatically once.
 */
private const val PHOTO_DANCE_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY =
    "is_photo_dance_photo_selector_auto_guide_shown"
private const val PHOTO_DANCE_VIDEO_SELECTOR_AUTO_GUIDE_SHOWN_KEY =
    "is_photo_dance_video_selector_auto_guide_shown"

@Composable
fun PhotoDanceScreen(
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit,
    navController: NavHostController? = null,
    initialVideoUri: String? = null,
    initialReferenceUri: String? = null,
    initialCoverUrl: String? = null,
    selectedVideoMimeType: String? = null,
    selectedVideoWidth: Int = 0,
    selectedVideoHeight: Int = 0,
    selectedVideoDurationMs: Long = 0L,
    onNavigateToHome: (Boolean) -> Unit = {},
    onNavigateToPaywall: (String) -> Unit = {},
    onNavigateToCredit: (String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    viewModel: PhotoDanceViewModel = hiltViewModel()
) {
    StatusBarController()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    val isDarkTheme = isDarkTheme()
    // This is null when no navController is given, and in that case the result-handling effect
    // returns at once.
    val backStackEntry = navController?.currentBackStackEntryAsState()
    // The titles are resolved here because stringResource is composable and cannot be called
    // inside the click lambdas that navigate.
    val referenceSelectorTitle = stringResource(R.string.reference_image)
    val videoSelectorTitle = stringResource(R.string.upload_your_dance_video)

    // 使用说明弹窗状态对象集
    var showUsageGuide by rememberSaveable { mutableStateOf(false) }

    // 格式化后的消耗能量文本集
    val formattedCredits = uiState.credits.toIntOrNull()?.toString() ?: uiState.credits

    // Blank or whitespace-only arguments become null, so the remember keys and the emptiness
    // checks treat them as "no initial media".
    val initialReferenceImageUri = normalizeInitialMediaUri(initialReferenceUri)
    val initialDanceVideoUri = normalizeInitialMediaUri(initialVideoUri)
    val initialDanceVideoCoverUrl = normalizeInitialMediaUri(initialCoverUrl)
    // A missing or blank MIME type falls back to "video/mp4".
    val resolvedDanceVideoMimeType =
        selectedVideoMimeType?.trim()?.takeIf { it.isNotEmpty() } ?: "video/mp4"

    // 参考图片URI状态对象集
    var referenceImageUri by rememberSaveable(initialReferenceImageUri) {
        // This is keyed by the initial URI, so a different argument resets the slot, while user
        // edits survive recomposition and configuration changes.
        mutableStateOf(initialReferenceImageUri)
    }

    // 选中的跳舞视频对象集
    var selectedDanceVideoPhoto by rememberSaveable(
        initialDanceVideoUri,
        initialDanceVideoCoverUrl,
        resolvedDanceVideoMimeType,
        selectedVideoWidth,
        selectedVideoHeight,
        selectedVideoDurationMs
    ) {
        // The initial video Photo is null when there is no initial video URI. A missing cover
        // becomes an empty coverUrl, and a change to any of the remember keys rebuilds it.
        mutableStateOf<Photo?>(
            buildInitialDanceVideoPhoto(
                videoUri = initialDanceVideoUri,
                fileName = null,
                mimeType = resolvedDanceVideoMimeType,
                width = selectedVideoWidth,
                height = selectedVideoHeight,
                durationMs = selectedVideoDurationMs
            )?.copy(coverUrl = initialDanceVideoCoverUrl.orEmpty())
        )
    }
    // The URI is kept separately from selectedDanceVideoPhoto. The result effect and onRemove
    // update both, and canGenerate checks only this string.
    var selectedVideoUri by rememberSaveable(initialDanceVideoUri) { mutableStateOf(initialDanceVideoUri) }
    // 选中视频的裁剪起始时间
    var selectedVideoTrimStartMs by rememberSaveable { mutableStateOf<Long?>(null) }
    // 选中视频的裁剪结束时间
    var selectedVideoTrimEndMs by rememberSaveable { mutableStateOf<Long?>(null) }
    // 当前正在挑选的媒体类型状态对象集
    var photoPickTarget by rememberSaveable { mutableStateOf<String?>(null) }
    // The trimmed length wins when both trim values are set and it is positive; otherwise the
    // photo's duration is used, or 0. For example, a trim of 1_000 to 7_500 gives 6_500.
    val resolvedSelectedVideoDurationMs = resolveSelectedDanceVideoDurationMs(
        photo = selectedDanceVideoPhoto,
        trimStartMs = selectedVideoTrimStartMs,
        trimEndMs = selectedVideoTrimEndMs
    )

    // 是否可以生成状态对象集
    val canGenerate = !referenceImageUri.isNullOrEmpty() &&
        !selectedVideoUri.isNullOrEmpty() &&
        resolvedSelectedVideoDurationMs >= PHOTO_DANCE_MIN_VIDEO_DURATION_MS &&
        resolvedSelectedVideoDurationMs <= PHOTO_DANCE_MAX_VIDEO_DURATION_MS

    // This runs again each time canGenerate flips, logging the new value with the literal label
    // string.
    LaunchedEffect(canGenerate) {
        analyticsViewModel.logFunctionIm("\u7167\u7247\u8df3\u821e", canGenerate)
    }

    // 打开媒体选择页，并按需自动展示选择页引导
    val openPhotoSelector: (String) -> Unit = { target ->
        photoPickTarget = target
        val mediaType = if (target == PHOTO_DANCE_PICK_TARGET_VIDEO) {
            PhotoSelectorMediaType.VIDEO
        } else {
            PhotoSelectorMediaType.IMAGE
        }
        val guideId = if (mediaType == PhotoSelectorMediaType.VIDEO) {
            PHOTO_DANCE_VIDEO_SELECTOR_GUIDE_ID
        } else {
            PHOTO_DANCE_PHOTO_SELECTOR_GUIDE_ID
        }
        val autoShowGuide = navController != null && shouldAutoShowPhotoDanceSelectorGuide(context, mediaType)
        if (navController != null) {
            // Because && short-circuits, the preference flag is only consumed when a navController
            // exists and navigation really happens.
            val selectorTitle = if (mediaType == PhotoSelectorMediaType.VIDEO) videoSelectorTitle else referenceSelectorTitle
            // photoPickTarget was set before this navigate call, so when this entry resumes, the
            // result effect sends the returned item to the matching slot.
            navController.navigate(PhotoSelector(1, selectorTitle, guideId, autoShowGuide, mediaType.name))
        }
    }

    // 打开已选视频的裁剪编辑页
    val openVideoEditor: () -> Unit = {
        val videoUri = selectedVideoUri
        if (!videoUri.isNullOrEmpty()) {
            // Marking the target as video makes the result effect read the trim and URI keys when
            // the editor returns.
            photoPickTarget = PHOTO_DANCE_PICK_TARGET_VIDEO
            if (navController != null) {
                // The current route is passed to the editor, with "PhotoDance" used when the
                // destination has no route.
                val route = navController.currentBackStackEntry?.destination?.route ?: "PhotoDance"
                navController.navigate(SimpleVideoEdit(videoUri, route))
            }
        }
    }

    // 首次进入跳舞生成页时，展示使用说明
    LaunchedEffect(Unit) {
        // This is the same preference file that holds the selector guide flags.
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

        // 1. 【弹窗拦截】：如果是第一次进入，则展示引导卡住，并立刻把标记置为 false 集
        val isFirstVisit = prefs.getBoolean("is_first_photo_dance_visit", true)
        // The default true means a missing key counts as a first visit. The flag is written false
        // right away, so the guide opens automatically only once, even if the screen is left
        // before it is dismissed.
        if (isFirstVisit) {
            showUsageGuide = true
            prefs.edit().putBoolean("is_first_photo_dance_visit", false).apply()
        }
    }

    // 【逻辑处理】：监听页面返回时带回来的图片和视频选择结果集
    LaunchedEffect(backStackEntry?.value, photoPickTarget) {
        // The effect is keyed on the back stack entry and the pick target, so it runs when this
        // screen becomes current again and whenever the target changes.
        val savedStateHandle = backStackEntry?.value?.savedStateHandle ?: return@LaunchedEffect
        // 【逻辑触发】：在这里拦截 PhotoSelector 返回的结果集
        val selectedPhotos = savedStateHandle.get<List<com.zaldavo.goglowai.data.Photo>>("selectedPhotos")
        // Only the first selected item is used, even if the selector returned several.
        val newlySelectedItem = selectedPhotos?.firstOrNull()
        if (photoPickTarget == PHOTO_DANCE_PICK_TARGET_VIDEO) {
            // The effect returns while leaving photoPickTarget set if neither a pick nor an editor
            // result is present, so a later return can still be handled.
            val hasEditedVideoResult = savedStateHandle.contains(PHOTO_DANCE_SELECTED_VIDEO_URI_KEY) ||
                savedStateHandle.contains(PHOTO_DANCE_SELECTED_VIDEO_TRIM_START_MS_KEY) ||
                savedStateHandle.contains(PHOTO_DANCE_SELECTED_VIDEO_TRIM_END_MS_KEY)
            if (newlySelectedItem == null && !hasEditedVideoResult) return@LaunchedEffect
            // The URI is taken in order from the editor's URI key, then the picked item's URI,
            // then the current URI. If all three are null, nothing is applied.
            val newVideoUri = savedStateHandle.get<String>(PHOTO_DANCE_SELECTED_VIDEO_URI_KEY)
                ?: newlySelectedItem?.uri?.toString()
                ?: selectedVideoUri
                ?: return@LaunchedEffect
            selectedVideoUri = newVideoUri
            // The photo comes from the newly picked item, else the existing photo, else a minimal
            // Photo built from the URI. Its uri is always replaced with newVideoUri, and a blank
            // MIME type becomes "video/mp4".
            val basePhoto = newlySelectedItem ?: selectedDanceVideoPhoto
            selectedDanceVideoPhoto = (
                basePhoto ?: Photo(
                    id = newVideoUri,
                    uri = Uri.parse(newVideoUri),
                    mimeType = "video/mp4"
                )
                ).copy(
                    uri = Uri.parse(newVideoUri),
                    mimeType = basePhoto?.mimeType?.takeIf { it.isNotBlank() } ?: "video/mp4"
                )
            // Both trim values are overwritten even when their keys are absent, so a fresh pick
            // without editing resets them to null and the full duration applies.
            selectedVideoTrimStartMs =
                savedStateHandle.get<Long>(PHOTO_DANCE_SELECTED_VIDEO_TRIM_START_MS_KEY)
            selectedVideoTrimEndMs =
                savedStateHandle.get<Long>(PHOTO_DANCE_SELECTED_VIDEO_TRIM_END_MS_KEY)
            // The editor keys are removed so the same result is not applied again the next time
            // the effect runs.
            savedStateHandle.remove<String>(PHOTO_DANCE_SELECTED_VIDEO_URI_KEY)
            savedStateHandle.remove<Long>(PHOTO_DANCE_SELECTED_VIDEO_TRIM_START_MS_KEY)
            savedStateHandle.remove<Long>(PHOTO_DANCE_SELECTED_VIDEO_TRIM_END_MS_KEY)
        } else {
            // The reference branch ignores the trim keys and needs a picked item.
            if (newlySelectedItem == null) return@LaunchedEffect
            // 【逻辑接收】：读取选中的新图片对象，并更新参考图片。
            val newUri = newlySelectedItem.uri.toString()
            referenceImageUri = newUri
        }

        // 【逻辑清理】：清理掉当前图片和视频的选择状态集
        if (selectedPhotos != null) {
            // The list is removed so a later change of entry or target does not apply it again.
            savedStateHandle.remove<List<com.zaldavo.goglowai.data.Photo>>("selectedPhotos")
        }
        // Clearing the target re-keys this effect, but the next run finds no results and returns
        // early.
        photoPickTarget = null
    }

    // 【逻辑处理】监听跳转事件
    LaunchedEffect(uiState.navigationTarget) {
        // A null target means nothing is pending.
        val target = uiState.navigationTarget ?: return@LaunchedEffect
        // Targets not matched here get no callback but are still cleared below.
        when (target) {
            is NavigationTarget.GeneratingVideo -> onNavigateToHome(true)
            is NavigationTarget.VideoPaywall -> onNavigateToPaywall(target.sessionId)
            is NavigationTarget.VideoCoinPurchase -> onNavigateToCredit(target.sessionId)
            else -> Unit
        }
        // The target is cleared after dispatch so that it does not fire again. Targets of other
        // flows are dropped as well.
        viewModel.clearNavigation()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Only the upper content scrolls; the generate panel is aligned over the bottom of the
        // surrounding Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // 顶部导航栏集
            StudioTopHeader(
                title = stringResource(R.string.photo_dance),
                onBackClick = onBackClick,
                onGuideClick = {
                    onGuideClick()
                    showUsageGuide = true
                },
                isDarkTheme = isDarkTheme
            )

            // 模板视频标题集
            StudioSectionTitle(stringResource(R.string.template_video), isDarkTheme)

            // 参考图片选择集
            StudioReferenceImageCard(
                imageUrl = referenceImageUri,
                isDarkTheme = isDarkTheme,
                emptyContentDescription = stringResource(R.string.reference_image),
                emptyLabel = stringResource(R.string.reference_image),
                onClick = { openPhotoSelector(PHOTO_DANCE_PICK_TARGET_REFERENCE) },
                onDeleteClick = { referenceImageUri = null },
                resizeImage = true
            )

            StudioSectionTitle(stringResource(R.string.dance_video), isDarkTheme)
            PhotoDanceVideoCard(
                photo = selectedDanceVideoPhoto,
                decodedUri = selectedVideoUri,
                durationMs = resolvedSelectedVideoDurationMs,
                isDarkTheme = isDarkTheme,
                title = stringResource(R.string.upload_your_dance_video),
                description = stringResource(R.string.upload_your_dance_video),
                supportedTypes = stringResource(R.string.upload_video_supported_types),
                onPickClick = {
                    if (!selectedVideoUri.isNullOrEmpty() && selectedDanceVideoPhoto != null) {
                        openVideoEditor()
                    } else {
                        openPhotoSelector(PHOTO_DANCE_PICK_TARGET_VIDEO)
                    }
                },
                onRemove = {
                    selectedDanceVideoPhoto = null
                    selectedVideoUri = null
                    selectedVideoTrimStartMs = null
                    selectedVideoTrimEndMs = null
                }
            )

            // This spacer leaves room so the bottom-aligned generate panel does not cover the
            // video card.
            Spacer(modifier = Modifier.height(140.dp))
        }

        // 生成底部面板集
        StudioGeneratePanel(
            isDarkTheme = isDarkTheme,
            creditsText = formattedCredits,
            isEnabled = canGenerate && !uiState.isUploading,
            onGenerateClick = {
                // 仅在可调试构建中输出日志
                val isDebuggable = DebugLog.isDebuggable ?: (
                    DebugLog.appContext?.let {
                        (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    } ?: false
                    ).also { DebugLog.isDebuggable = it }
                if (isDebuggable) {
                    // The log line is written only when the debuggable flag, cached in DebugLog,
                    // is true.
                    Log.d("PhotoDanceScreen", buildGenerateLogMessage(canGenerate))
                }
                val referenceUri = referenceImageUri
                val videoUri = selectedVideoUri
                if (canGenerate && !referenceUri.isNullOrEmpty() && !videoUri.isNullOrEmpty()) {
                    // The click checks canGenerate and both URIs again using local copies. Credits
                    // that do not parse as a number are logged as 0.
                    analyticsViewModel.logFunctionGenerate(
                        "\u7167\u7247\u8df3\u821e",
                        uiState.credits.toLongOrNull() ?: 0L
                    )
                    // Defaults fill missing video data with "video/mp4" and a 0 size. The duration
                    // passed is the effective, possibly trimmed one, and coverUrl may be an empty
                    // string.
                    viewModel.generatePhotoDance(
                        referenceUri,
                        videoUri,
                        selectedDanceVideoPhoto?.mimeType ?: "video/mp4",
                        selectedDanceVideoPhoto?.width ?: 0,
                        selectedDanceVideoPhoto?.height ?: 0,
                        resolvedSelectedVideoDurationMs,
                        selectedDanceVideoPhoto?.coverUrl
                    )
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
        )

        if (uiState.isUploading) {
            // Progress is fixed at 0 with a submitting message. Dismissal does nothing, so the
            // dialog stays until isUploading becomes false.
            ProcessingDialog(
                progress = TaskProgress(progress = 0f, message = stringResource(R.string.progress_submitting)),
                onDismiss = { /* no-op */ }
            )
        }

        // The error dialog shows while errorMessage is non-null, and dismissing it clears the
        // error in the view model.
        uiState.errorMessage?.let { message ->
            ErrorDialog(
                error = message,
                onDismiss = viewModel::clearError
            )
        }

        // The guide opens on first visit or on the header's guide button and closes through its
        // own dismiss callback.
        if (showUsageGuide) {
            StudioUsageGuide(
                source = StudioUsageGuideSource.PhotoDanceScreen,
                onDismiss = { showUsageGuide = false }
            )
        }
    }
}

/**
 * The card shows either the selected video's thumbnail, with a duration badge and a remove button,
 * or a dashed upload placeholder. Tapping either one calls onPickClick, and the screen decides
 * whether that opens the editor or the selector.
 */
@Composable
private fun PhotoDanceVideoCard(
    photo: Photo?,
    decodedUri: String?,
    durationMs: Long,
    isDarkTheme: Boolean,
    title: String,
    description: String,
    supportedTypes: String,
    onPickClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // The outer box uses the same height as the card, so the filled and empty states take the same
    // space.
    val selectedCardWidth = adaptiveDp(177)
    val selectedCardHeight = adaptiveDp(236)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(selectedCardHeight.dp),
        contentAlignment = Alignment.Center
    ) {
        // This condition matches the screen's onPickClick check, so tapping a filled card opens
        // the editor.
        if (!decodedUri.isNullOrEmpty() && photo != null) {
            // The image model comes from rememberMediaModel and is read as delegated state.
            val model by rememberMediaModel(photo, LocalContext.current)
            Box(
                modifier = Modifier
                    .width(selectedCardWidth.dp)
                    .height(selectedCardHeight.dp)
            ) {
                AsyncImage(
                    model = model,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize().clip(AppShapes.extended.cornerLargePlus).rbClickable(onClick = onPickClick),
                    contentScale = ContentScale.Crop
                )
                // A duration of 0 hides the badge, for example when the video has no known
                // duration and no trim.
                if (durationMs > 0L) {
                    VideoDurationText(
                        durationMs,
                        Modifier.align(Alignment.BottomStart).padding(start = 6.dp, bottom = 6.dp)
                    )
                }
                // 右上角移除按钮
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(8.dp, (-6).dp)
                        .size(25.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(adaptiveFieldColor(isDarkTheme))
                        .rbClickable(onClick = onRemove),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.delete),
                        modifier = Modifier.size(16.dp),
                        tint = adaptiveMainBodyColor(isDarkTheme)
                    )
                }
            }
        } else {
            // The placeholder is clipped to the same corner shape used by the filled thumbnail.
            Box(
                modifier = Modifier
                    .width(selectedCardWidth.dp)
                    .height(selectedCardHeight.dp)
                    .clip(AppShapes.extended.cornerLargePlus)
                    .dashedBorder(strokeWidth = 1.dp, color = GrayedText, cornerRadius = 20.dp, dashLength = 4.dp, gapLength = 10f)
                    .rbClickable(onClick = onPickClick),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.upload),
                        contentDescription = title,
                        modifier = Modifier.size(24.dp),
                        tint = GrayedText
                    )
                    Text(
                        description,
                        modifier = Modifier.padding(top = 16.dp),
                        color = GrayedText,
                        fontSize = 15.sp,
                        lineHeight = 21.sp
                    )
                    Text(
                        supportedTypes,
                        modifier = Modifier.padding(top = 16.dp),
                        color = GrayedText,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    )
                }
            }
        }
    }
}

/**
 * The trimmed length is end minus start, clamped at 0, and used only when it is positive. For
 * example, start 2_000 and end 1_500 clamp to 0, so the photo's duration or 0 is returned instead.
 */
private fun resolveSelectedDanceVideoDurationMs(
    photo: com.zaldavo.goglowai.data.Photo?,
    trimStartMs: Long?,
    trimEndMs: Long?
): Long {
    val trimmedDuration = if (trimStartMs != null && trimEndMs != null) {
        (trimEndMs - trimStartMs).coerceAtLeast(0L)
    } else {
        null
    }
    return trimmedDuration?.takeIf { it > 0L } ?: photo?.duration ?: 0L
}

/**
 * The file name is not known at this point, and a null fileName becomes an empty name.
 */
private fun buildInitialDanceVideoPhoto(
    videoUri: String?,
    fileName: String?,
    mimeType: String,
    width: Int,
    height: Int,
    durationMs: Long
): Photo? {
    // With no URI there is no initial video, so the screen starts with an empty video slot.
    if (videoUri.isNullOrEmpty()) return null
    return Photo(
        id = videoUri,
        uri = Uri.parse(videoUri),
        name = fileName.orEmpty(),
        mimeType = mimeType,
        width = width,
        height = height,
        duration = durationMs
    )
}

/**
 * Surrounding whitespace is trimmed, and an empty result becomes null.
 */
private fun normalizeInitialMediaUri(value: String?): String? {
    return value
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
}

/**
 * The flag is read and then set in one step: the first call for a media type returns true and
 * stores the flag, and every later call returns false.
 */
private fun shouldAutoShowPhotoDanceSelectorGuide(
    context: Context,
    targetType: PhotoSelectorMediaType
): Boolean {
    // The when covers both media types, so every call maps to one of the two keys.
    val preferenceKey = when (targetType) {
        PhotoSelectorMediaType.IMAGE -> PHOTO_DANCE_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY
        PhotoSelectorMediaType.VIDEO -> PHOTO_DANCE_VIDEO_SELECTOR_AUTO_GUIDE_SHOWN_KEY
    }
    val preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    val alreadyShown = preferences.getBoolean(preferenceKey, false)
    if (!alreadyShown) {
        preferences.edit().putBoolean(preferenceKey, true).apply()
    }
    return !alreadyShown
}

/**
 * This builds the debug message logged when the generate button is tapped.
 */
private fun buildGenerateLogMessage(canGenerate: Boolean): String =
    "Generate clicked for Photo Dance flow, canGenerate=$canGenerate"
