/*
 * Builds the makeup studio screen, where the user picks a reference photo and a makeup look, then
 * starts an AI makeup generation. The chosen look is kept as one integer state: -2 for AI
 * suggestions, -1 for a user-picked custom style image, 0 and up for an entry of the style list,
 * and null for nothing. The generate check, the prompt and the generate click all branch on that
 * value. Picked photos come back from the photo selector route through the back stack entry's
 * savedStateHandle, routed by which picker was opened. The helpers at the end pick the first
 * index, re-clamp it when the list changes, and move a passed-in makeup image to the front.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StudioUsageGuide
import com.zaldavo.goglowai.ui.components.StudioUsageGuideSource
import com.zaldavo.goglowai.ui.screens.components.HandleStudioVideoUploadEffects
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.screens.components.StudioAddSelectionCard
import com.zaldavo.goglowai.ui.screens.components.StudioGeneratePanel
import com.zaldavo.goglowai.ui.screens.components.StudioImageLayerCard
import com.zaldavo.goglowai.ui.screens.components.StudioPhotoSpec
import com.zaldavo.goglowai.ui.screens.components.StudioReferenceImageCard
import com.zaldavo.goglowai.ui.screens.components.StudioSectionTitle
import com.zaldavo.goglowai.ui.screens.components.StudioSelectionState
import com.zaldavo.goglowai.ui.screens.components.StudioShimmerLoadingCards
import com.zaldavo.goglowai.ui.screens.components.StudioTopHeader
import com.zaldavo.goglowai.ui.screens.components.applyPhotoSelection
import com.zaldavo.goglowai.ui.screens.components.buildPhotoSelectionItems
import com.zaldavo.goglowai.ui.screens.components.normalizeInitialReferenceImageUri
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AiMakeupStyleItem
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.MakeupStudioViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType

/**
 * Fixed 99 by 132 dp card for the AI suggestions option, with a background image, a centered title
 * and a check badge in the top end corner when selected. The title shrinks in 0.5 sp steps from 15
 * sp down to 10 sp to fit, and past two lines it is cut with an ellipsis.
 */
@Composable
fun MakeupStudioAiSuggestionsCard(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(width = 99.dp, height = 132.dp)
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // 背景图
        AsyncImage(
            model = R.drawable.ic_makeup_studio_ai_suggestions_card_bg,
            contentDescription = label,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        
        // 标题
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.Black,
            autoSize = TextAutoSize.StepBased(minFontSize = 10.sp, maxFontSize = 15.sp, stepSize = 0.5.sp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        
        // 选中状态图标
        if (isSelected) {
            AsyncImage(
                model = R.drawable.ic_style_selected,
                contentDescription = stringResource(R.string.style_selected),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(24.dp)
            )
        }
    }
}

/**
 * Picker target value meaning the picked photo becomes the custom makeup style. It is held in
 * photoPickTarget while the selector is open.
 */
private const val PHOTO_PICK_TARGET_CUSTOM_STYLE = "custom_style"

/**
 * Picker target value meaning the picked photo becomes the reference (user) photo. Only this
 * target logs the select-image click event.
 */
private const val PHOTO_PICK_TARGET_REFERENCE = "reference"

/**
 * Shared preferences flag under "app_prefs", set the first time the custom style picker opens, so
 * the selector auto-opens its guide at most once per install.
 */
private const val MAKEUP_STUDIO_CUSTOM_STYLE_AUTO_GUIDE_SHOWN_KEY = "is_makeup_studio_custom_style_auto_guide_shown"

/**
 * Guide identifier handed to the photo selector only when it is opened for a custom style; the
 * reference picker passes null instead.
 */
private const val MAKEUP_STUDIO_CUSTOM_STYLE_GUIDE_ID = "tPn15CkEAlzlfAO5jmsX"

@Composable
fun MakeupStudioScreen(
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit,
    navController: NavHostController?,
    initialReferenceImageUri: String? = null,
    initialMakeupImageUri: String? = null,
    initialUseAiSuggestions: Boolean = false,
    onNavigateToHome: (autoGenerate: Boolean) -> Unit,
    onNavigateToPaywall: (referralCode: String) -> Unit,
    onNavigateToCredit: (action: String) -> Unit,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel()
) {
    // Three sources feed the screen: the makeup view model gives styles, credits and loading
    // state, the upload view model gives upload progress and errors, and local saveable state
    // holds the selection.
    val makeupVm: MakeupStudioViewModel = hiltViewModel()
    val makeupUiState by makeupVm.uiState.collectAsStateWithLifecycle()
    val uiState by photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val darkTheme = isDarkTheme()
    // 仅在可调试构建中输出日志
    val isDebugEnabled = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    // 检查是否为首次访问 Makeup Studio 界面，如果是则显示使用指南
    val showUsageGuide = rememberSaveable { mutableStateOf(false) }
    val selectPhotoTitle = stringResource(R.string.select_photo)

    // Built-in fallback styles are built once per package name and shown only while the remote
    // style list is empty.
    val fallbackStyles = remember(context.packageName) {
        MakeupStudioViewModel.buildLocalFallbackStyleImageLayers(context.packageName)
    }
    val hasRemoteStyles = makeupUiState.styles.isNotEmpty()
    val baseMakeupStyles = if (hasRemoteStyles) makeupUiState.styles else fallbackStyles

    // Both initial URIs go through the same normalizer, so the selection state and the style
    // reordering compare the same form of the string.
    val normalizedInitialReferenceUri = normalizeInitialReferenceImageUri(initialReferenceImageUri)
    val normalizedInitialMakeupImageUri = normalizeInitialReferenceImageUri(initialMakeupImageUri)

    // Recomputed when the style source or the initial makeup URI changes. Every index into
    // styleItems, including selectedStyleIndex, refers to this reordered list and not to the raw
    // view model list.
    val styleItems = remember(baseMakeupStyles, normalizedInitialMakeupImageUri) {
        moveMatchingMakeupStyleToFront(normalizedInitialMakeupImageUri, baseMakeupStyles)
    }

    // Null when no navController is given. In that case the picker result effect never finds a
    // photo and the picker never navigates.
    val currentBackStackEntry = navController?.currentBackStackEntryAsState()

    // 用于存储选中的参考图
    var selectedReferenceImageUri by rememberSaveable(normalizedInitialReferenceUri) { mutableStateOf(normalizedInitialReferenceUri) }
    // Keyed on the normalized initial URI, so a new initial makeup image resets the custom style
    // instead of keeping the old saved value.
    var selectedCustomStyleImageUri by rememberSaveable(normalizedInitialMakeupImageUri) { mutableStateOf(normalizedInitialMakeupImageUri) }

    // Saveable, so the target survives recreation while the photo selector is on top. A stale
    // target would send the next result to the wrong slot, which is why it is cleared after each
    // result.
    var photoPickTarget by rememberSaveable { mutableStateOf<String?>(null) }

    // Seeded from resolveInitialMakeupSelectedStyleIndex. For example, no initial makeup and no
    // auto-generate gives 0, the first style in the list.
    var selectedStyleIndex by rememberSaveable(normalizedInitialMakeupImageUri, initialUseAiSuggestions) {
        mutableStateOf(resolveInitialMakeupSelectedStyleIndex(normalizedInitialMakeupImageUri, initialUseAiSuggestions))
    }

    // Non-null only for a built-in index that exists in styleItems and has a non-blank URL. The
    // indices -1, -2 and null, an out-of-range index, or a blank URL all yield null.
    val selectedStyleImageUrl = selectedStyleIndex
        ?.takeIf { it >= 0 }
        ?.let { styleItems.getOrNull(it) }
        ?.imageUrl
        ?.takeIf { it.isNotBlank() }

    // 判断是否可以生成
    val canShowGenerate = if (selectedReferenceImageUri.isNullOrEmpty()) {
        // Nothing can be generated without a reference photo, whatever look is selected.
        false
    } else {
        when {
            selectedStyleIndex == -2 -> true // AI Suggestions 选中时，可以生成
            selectedStyleIndex == -1 && !selectedCustomStyleImageUri.isNullOrEmpty() -> true // Custom Style 需要有自定义图片
            selectedStyleIndex == null -> false
            else -> selectedStyleIndex!! >= 0 && !selectedStyleImageUrl.isNullOrEmpty() // 有选中风格
        }
    }

    // A numeric credits string is normalized through Int, so "007" shows as "7". Any other text,
    // such as a non-integer value, is shown as it is.
    val credits = makeupUiState.credits.toIntOrNull()?.toString() ?: makeupUiState.credits

    // Remembers which slot the next picked photo belongs to, then opens the selector for a single
    // photo. The guide flag is read and written before navigating, so the first custom style pick
    // passes true and every later pick passes false.
    val openPhotoPicker: (String) -> Unit = { target ->
        if (target == PHOTO_PICK_TARGET_REFERENCE) {
            analyticsViewModel.logElementClick("选择图片", "ai美妆")
        }
        photoPickTarget = target
        val guideId = if (target == PHOTO_PICK_TARGET_CUSTOM_STYLE) MAKEUP_STUDIO_CUSTOM_STYLE_GUIDE_ID else null
        // 自定义风格的使用指南只自动展示一次
        val autoShowGuide = if (navController != null && guideId != null) {
            val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val guideShown = sharedPref.getBoolean(MAKEUP_STUDIO_CUSTOM_STYLE_AUTO_GUIDE_SHOWN_KEY, false)
            if (!guideShown) {
                sharedPref.edit().putBoolean(MAKEUP_STUDIO_CUSTOM_STYLE_AUTO_GUIDE_SHOWN_KEY, true).apply()
            }
            !guideShown
        } else {
            false
        }
        navController?.navigate(PhotoSelector(1, selectPhotoTitle, guideId, autoShowGuide))
    }

    // Runs once each time the screen enters composition. The first-visit flag is cleared right
    // away, so even if the guide is dismissed at once it will not show again on its own.
    LaunchedEffect(Unit) {
        val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val isFirstTime = sharedPref.getBoolean("is_first_makeup_studio_visit", true)
        
        if (isFirstTime) {
            showUsageGuide.value = true
            // 标记为非首次访问
            sharedPref.edit().putBoolean("is_first_makeup_studio_visit", false).apply()
        }
    }

    // Re-runs when the back stack entry or the target changes, which is how a result written by
    // the selector is seen after returning to this screen.
    LaunchedEffect(currentBackStackEntry?.value, photoPickTarget) {
        // Only the first photo of the result list is used, to match the single-photo request made
        // in openPhotoPicker.
        val picked = currentBackStackEntry?.value?.savedStateHandle?.get<List<Photo>>("selectedPhotos")?.firstOrNull()
        if (picked != null) {
            // The custom index -1 is passed as null, so the helper only gets a built-in or AI
            // suggestions index. Of its result, only the reference URI, and for a custom pick the
            // custom URI, are copied back.
            val nextState = applyPhotoSelection(
                StudioSelectionState(
                    selectedReferenceImageUri,
                    selectedCustomStyleImageUri,
                    selectedStyleIndex?.takeIf { it != -1 },
                ),
                picked.uri.toString(),
                photoPickTarget,
                PHOTO_PICK_TARGET_CUSTOM_STYLE,
            )
            selectedReferenceImageUri = nextState.referenceImageUri
            // A custom style pick also selects the custom card. The clamp effect below then keeps
            // -1, because a custom image now exists.
            if (photoPickTarget == PHOTO_PICK_TARGET_CUSTOM_STYLE) {
                selectedCustomStyleImageUri = nextState.customImageUri
                selectedStyleIndex = -1
            }
            // The result is removed and the target cleared, so the same photo is not applied again
            // on a later re-run of this effect.
            currentBackStackEntry?.value?.savedStateHandle?.remove<List<Photo>>("selectedPhotos")
            photoPickTarget = null
        }
    }

    // 当风格列表更新时，确保 index 不越界（例如从 0 个变为 2 个，或自定义风格状态变化）
    LaunchedEffect(styleItems.size, selectedCustomStyleImageUri) {
        // resolveMakeupSelectedStyleIndex either keeps the index or moves it. For example, index 4
        // with 2 styles and no custom image becomes 0. With a custom image it becomes null
        // instead.
        val hasCustomStyle = !selectedCustomStyleImageUri.isNullOrEmpty()
        selectedStyleIndex = resolveMakeupSelectedStyleIndex(
            currentIndex = selectedStyleIndex,
            styleCount = styleItems.size,
            hasCustomStyle = hasCustomStyle,
        )
    }

    // 初始妆容图与首个内置风格相同时，改为选中该内置风格
    LaunchedEffect(normalizedInitialMakeupImageUri, initialUseAiSuggestions, styleItems) {
        // This works with moveMatchingMakeupStyleToFront: if the initial makeup image matches a
        // style, that style is now first, so the custom copy is dropped and index 0 is selected.
        // The custom URI check means a custom image the user picked since then is left alone.
        val initialUri = normalizedInitialMakeupImageUri ?: return@LaunchedEffect
        if (!initialUseAiSuggestions && selectedCustomStyleImageUri == initialUri && styleItems.firstOrNull()?.imageUrl?.trim() == initialUri) {
            selectedCustomStyleImageUri = null
            selectedStyleIndex = 0
        }
    }

    // 记录功能曝光埋点（附带当前是否可生成）
    LaunchedEffect(canShowGenerate) {
        // Logged again each time the generate availability flips, not on every recomposition.
        analyticsViewModel.logFunctionIm("AI化妆", canShowGenerate)
    }

    // 调试日志：监听 selectedStyleIndex 的变化
    LaunchedEffect(selectedStyleIndex) {
        if (isDebugEnabled) {
            Log.d("MakeupStudioScreen", "选中的 Style 索引变为: $selectedStyleIndex")
        }
    }

    // 获取当前选中风格的提示词（Custom Style 不使用提示词）
    val selectedPrompt = remember(selectedStyleIndex, selectedCustomStyleImageUri, styleItems) {
        // Only -2 asks the view model for a prompt. It is computed again only when the index, the
        // custom image or the style list changes.
        when (val idx = selectedStyleIndex) {
            -1 -> null
            -2 -> makeupVm.getAiSuggestionsPrompt()
            null -> null
            else -> styleItems.getOrNull(idx)?.prompt?.takeIf { it.isNotBlank() }
        }
    }

    // The processing callback adds the current selectedPrompt to the photos and required credit
    // given back by the upload effects handler.
    HandleStudioVideoUploadEffects(
        "MakeupStudioScreen",
        "美妆",
        UploadType.AI_MAKEUP,
        uiState,
        photoUploadViewModel,
        { photos, requiredCredit ->
            photoUploadViewModel.processSelectedPhotosForMakeup(photos, requiredCredit, selectedPrompt)
        },
        onNavigateToHome,
        onNavigateToPaywall,
        onNavigateToCredit
    )

    // 状态栏控制
    StatusBarController()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // 主内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // 顶部栏
            StudioTopHeader(
                stringResource(R.string.ai_makeup_studio),
                onBackClick,
                {
                    // The header guide button both reports the click and reopens the same usage
                    // guide overlay shown on the first visit.
                    onGuideClick()
                    showUsageGuide.value = true
                },
                darkTheme
            )

            // Reference section
            StudioSectionTitle(
                stringResource(R.string.reference),
                darkTheme
            )
            // Clearing the reference photo sets the URI to null, which turns canShowGenerate off
            // until a new photo is picked.
            StudioReferenceImageCard(
                selectedReferenceImageUri,
                darkTheme,
                stringResource(R.string.select_photo),
                stringResource(R.string.select_photo),
                { openPhotoPicker(PHOTO_PICK_TARGET_REFERENCE) },
                { selectedReferenceImageUri = null },
                true
            )

            // Select Makeup section
            StudioSectionTitle(
                stringResource(R.string.select_makeup),
                darkTheme
            )
            // Card order in the scrolling row: add makeup, AI suggestions, the custom style (only
            // if one exists), then the style list or its loading placeholders.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Add Makeup card（首位）
                StudioAddSelectionCard(
                    darkTheme,
                    stringResource(R.string.add_makeup),
                    stringResource(R.string.add_makeup),
                    { openPhotoPicker(PHOTO_PICK_TARGET_CUSTOM_STYLE) }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // AI Suggestions card
                MakeupStudioAiSuggestionsCard(
                    label = stringResource(R.string.ai_suggestions),
                    isSelected = selectedStyleIndex == -2,
                    onClick = { selectedStyleIndex = -2 }
                )
                Spacer(modifier = Modifier.width(8.dp))

                // Custom Style card
                if (!selectedCustomStyleImageUri.isNullOrEmpty()) {
                    // Shown only once a custom image is set. Tapping it selects index -1, which is
                    // the one case where the custom image is sent as the makeup photo.
                    StudioImageLayerCard(
                        listOf(selectedCustomStyleImageUri!!),
                        132.dp,
                        selectedStyleIndex == -1,
                        { selectedStyleIndex = -1 },
                        true,
                        null,
                        Alignment.TopEnd
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // 已有远程风格且仍在加载时显示骨架屏
                if (makeupUiState.isLoading && hasRemoteStyles) {
                    // Three 132 dp placeholder cards stand in for the whole style list while it
                    // reloads.
                    StudioShimmerLoadingCards(3, 132.dp)
                } else {
                    // 内置妆容风格
                    styleItems.forEachIndexed { index, style ->
                        StudioImageLayerCard(
                            listOf(style.imageUrl),
                            132.dp,
                            selectedStyleIndex == index,
                            { selectedStyleIndex = index },
                            true,
                            style.title,
                            Alignment.TopEnd
                        )
                        // Spacing goes only between style cards, so the row ends flush after the
                        // last card.
                        if (index != styleItems.lastIndex) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }

            // Leaves room so the last content can scroll clear of the generate panel, which is
            // drawn over the bottom of the same Box.
            Spacer(modifier = Modifier.height(140.dp))
        }

        StudioGeneratePanel(
            darkTheme,
            credits,
            canShowGenerate,
            {
                // The click handler checks canShowGenerate again before building anything.
                if (canShowGenerate) {
                    // Specs are built in a fixed order: the reference photo as "user_photo" in
                    // slot 1, then at most one makeup image in slot 2. The makeup image is the
                    // custom image for -1, or the built-in style URL for any other index except
                    // -2.
                    val photoSpecs = ArrayList<StudioPhotoSpec>()
                    photoSpecs.add(StudioPhotoSpec(selectedReferenceImageUri, "user_photo", 1))
                    if (selectedStyleIndex == -1 && !selectedCustomStyleImageUri.isNullOrEmpty()) {
                        photoSpecs.add(StudioPhotoSpec(selectedCustomStyleImageUri, "makeup", 2))
                    } else if (selectedStyleIndex != -2 && !selectedStyleImageUrl.isNullOrEmpty()) {
                        photoSpecs.add(StudioPhotoSpec(selectedStyleImageUrl, "makeup", 2))
                    }
                    val photoSelectionItems = buildPhotoSelectionItems(photoSpecs)
                    // AI Suggestions 只需要参考图，其余需要参考图和妆容图
                    val expectedCount = if (selectedStyleIndex == -2) 1 else 2
                    // On a count mismatch nothing is queued. The only feedback is a warning, and
                    // that is logged only in debuggable builds.
                    if (photoSelectionItems.size != expectedCount) {
                        if (isDebugEnabled) {
                            Log.w(
                                "MakeupStudioScreen",
                                "美妆任务图片不足，期待数量: $expectedCount, 实际: ${photoSelectionItems.size}"
                            )
                        }
                    } else {
                        // A credits string that is not a whole number gives null here. Analytics
                        // then records 0, while the pending upload gets null.
                        val requiredCredit = makeupUiState.credits.toLongOrNull()
                        analyticsViewModel.logFunctionGenerate("AI化妆", requiredCredit ?: 0L)
                        // Queues the upload with the list of images, the upload type, the prompt
                        // and the credit cost. The upload view model is given the work from here
                        // on.
                        photoUploadViewModel.setPendingUpload(
                            photoSelectionItems,
                            UploadType.AI_MAKEUP,
                            selectedPrompt,
                            requiredCredit
                        )
                        if (isDebugEnabled) {
                            Log.d(
                                "MakeupStudioScreen",
                                "Generate 点击，reference=${!selectedReferenceImageUri.isNullOrEmpty()}" +
                                    ", styleIndex=$selectedStyleIndex" +
                                    ", builtInStyle=${!selectedStyleImageUrl.isNullOrEmpty()}" +
                                    ", customStyle=${!selectedCustomStyleImageUri.isNullOrEmpty()}" +
                                    ", prompt=$selectedPrompt, requiredCredit=$requiredCredit"
                            )
                        }
                    }
                }
            },
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
        )
            
        // 使用指南覆盖层
        if (showUsageGuide.value) {
            // The overlay is drawn over the whole Box, and its dismiss callback is the only code
            // here that hides it.
            StudioUsageGuide(
                StudioUsageGuideSource.AiMakeupScreen,
                {
                    showUsageGuide.value = false
                }
            )
        }

        // Shows dialogs driven by the upload state. Dismissing one clears the view model's error.
        PhotoSelectionDialogs(
            uiState,
            { photoUploadViewModel.clearError() },
        )
    }
}

/**
 * Chooses the index for a new screen. Auto-generate always wins with -2, an initial makeup image
 * gives -1 (custom), and otherwise 0. It never returns null, even when the style list is empty.
 */
fun resolveInitialMakeupSelectedStyleIndex(
    initialStyleImageUrl: String?,
    shouldAutoGenerate: Boolean,
): Int? {
    if (shouldAutoGenerate) return -2
    return if (initialStyleImageUrl.isNullOrEmpty()) 0 else -1
}

/**
 * Checked in order: AI suggestions is always kept, custom is kept only while an image exists, and
 * an in-range index is kept. Failing those, it falls back to 0 if there are styles and no custom
 * image. For example, -1 with the custom image cleared and 3 styles gives 0, while with 0 styles
 * it gives null.
 */
fun resolveMakeupSelectedStyleIndex(
    currentIndex: Int?,
    styleCount: Int,
    hasCustomStyle: Boolean,
): Int? {
    return when {
        currentIndex == -2 -> -2
        currentIndex == -1 && hasCustomStyle -> -1
        currentIndex != null && currentIndex in 0 until styleCount -> currentIndex
        styleCount > 0 && !hasCustomStyle -> 0
        else -> null
    }
}

/**
 * Puts the first style whose trimmed image URL equals the normalized initial URL at the front,
 * keeping the others in their old order. For example, [A, B, C] with a match on C becomes [C, A,
 * B].
 */
fun moveMatchingMakeupStyleToFront(
    initialStyleImageUrl: String?,
    styleItems: List<AiMakeupStyleItem>,
): List<AiMakeupStyleItem> {
    val normalizedInitialStyle = normalizeInitialReferenceImageUri(initialStyleImageUrl) ?: return styleItems
    val selectedIndex = styleItems.indexOfFirst { it.imageUrl.trim() == normalizedInitialStyle }
    // No match (-1) or a match already at index 0 returns the input list unchanged, so the caller
    // gets back the same instance.
    if (selectedIndex <= 0) return styleItems
    val selectedStyle = styleItems[selectedIndex]
    return buildList {
        add(selectedStyle)
        styleItems.forEachIndexed { index, style ->
            if (index != selectedIndex) add(style)
        }
    }
}
