/*
 * Builds the hairstyle studio screen, where the user picks a reference photo, a hairstyle and a
 * hair color, then queues a three-image AI hair job. Style and color layers come from
 * HairstyleStudioViewModel state, with local layer lists shown while loading with no data.
 * Selection lives in saveable state keyed on the normalized initial URIs, and several
 * LaunchedEffects keep indices valid as lists load and as the photo selector returns results.
 * Photo picks go through PhotoSelector navigation: the chosen target is saved first, and the
 * result is read back from the back stack entry's savedStateHandle. The generate panel checks that
 * all three images resolve before handing them to PhotoUploadViewModel.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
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
import com.zaldavo.goglowai.ui.screens.components.StudioOriginalHairColorCard
import com.zaldavo.goglowai.ui.screens.components.StudioPhotoSpec
import com.zaldavo.goglowai.ui.screens.components.StudioReferenceImageCard
import com.zaldavo.goglowai.ui.screens.components.StudioSectionTitle
import com.zaldavo.goglowai.ui.screens.components.StudioSelectionState
import com.zaldavo.goglowai.ui.screens.components.StudioShimmerLoadingCards
import com.zaldavo.goglowai.ui.screens.components.StudioTopHeader
import com.zaldavo.goglowai.ui.screens.components.applyPhotoSelection
import com.zaldavo.goglowai.ui.screens.components.buildDisplayCards
import com.zaldavo.goglowai.ui.screens.components.buildPhotoSelectionItems
import com.zaldavo.goglowai.ui.screens.components.findImageLayerCardIndex
import com.zaldavo.goglowai.ui.screens.components.moveMatchingImageLayerCardToFront
import com.zaldavo.goglowai.ui.screens.components.normalizeInitialReferenceImageUri
import com.zaldavo.goglowai.ui.screens.components.resolveSelectedImageUri
import com.zaldavo.goglowai.ui.screens.components.resolveSelectedIndex
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType
import logging.DebugFlags as DebugLog

/**
 * Values stored in photoPickTarget so that the photo returned from the selector is routed to the
 * reference slot or to the custom hairstyle slot.
 */
private const val PHOTO_PICK_TARGET_REFERENCE = "reference"
private const val PHOTO_PICK_TARGET_CUSTOM_STYLE = "custom_style"

@Composable
fun HairstyleStudioScreen(
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit,
    controller: androidx.navigation.NavHostController? = null,
    initialReferenceImageUri: String? = null,
    initialHairstyleImageUri: String? = null,
    initialHairColorImageUri: String? = null,
    onNavigateToHome: (shouldSwitchToAITab: Boolean) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: (String) -> Unit,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel(),
) {
    // Obtained inside the body rather than as a parameter, so the parameterless overload below and
    // the full screen share the same Hilt-scoped instance.
    val hairstyleStudioViewModel = hiltViewModel<HairstyleStudioViewModel>()
    // Both flows are collected with lifecycle awareness, so collection stops while the screen is
    // below STARTED.
    val uiState by hairstyleStudioViewModel.uiState.collectAsStateWithLifecycle()
    val photoUploadUiState by photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val isDarkTheme = isDarkTheme()
    // 使用 rememberSaveable 确保在屏幕旋转后状态不丢失
    var showGuide by rememberSaveable { mutableStateOf(false) }
    // Resolved here because stringResource is composable and cannot be called inside the plain
    // openPhotoSelector lambda.
    val photoSelectorTitle = stringResource(R.string.hair_style_tab_upload)
    
    // 加载中且无数据时使用本地兜底图层
    val defaultStyleUrls = remember(context.packageName) {
        // Keyed on the package name, so the fallback lists are built once and survive
        // recompositions.
        HairstyleStudioViewModel.buildLocalFallbackStyleImageLayers(context.packageName)
    }
    val defaultColorUrls = remember(context.packageName) {
        HairstyleStudioViewModel.buildLocalFallbackColorImageLayers(context.packageName)
    }
    
    // Fallback applies only while loading with an empty list; once loading finishes, an empty
    // result yields whatever resolveStyleImageLayers returns for it.
    val useLocalStyleFallback = uiState.isLoading && uiState.styles.isEmpty()
    val useLocalColorFallback = uiState.isLoading && uiState.colors.isEmpty()
    val styleLayers = if (useLocalStyleFallback) {
        defaultStyleUrls
    } else {
        HairstyleStudioViewModel.resolveStyleImageLayers(uiState.styles)
    }
    val colorLayers = if (useLocalColorFallback) {
        defaultColorUrls
    } else {
        HairstyleStudioViewModel.resolveColorImageLayers(uiState.colors)
    }

    // The normalized values are used both as rememberSaveable keys and as match targets, so a
    // changed argument resets the related selection state.
    val normalizedInitialReferenceImageUri = normalizeInitialReferenceImageUri(initialReferenceImageUri)
    val normalizedInitialHairstyleImageUri = normalizeInitialReferenceImageUri(initialHairstyleImageUri)
    val normalizedInitialHairColorImageUri = normalizeInitialReferenceImageUri(initialHairColorImageUri)

    // Recomputed only when the layer list or the initial URI changes, which keeps the reordered
    // list stable across ordinary recompositions.
    val prioritizedStyleLayers = remember(styleLayers, normalizedInitialHairstyleImageUri) {
        moveMatchingImageLayerCardToFront(normalizedInitialHairstyleImageUri, styleLayers)
    }
    val prioritizedColorLayers = remember(colorLayers, normalizedInitialHairColorImageUri) {
        moveMatchingImageLayerCardToFront(normalizedInitialHairColorImageUri, colorLayers)
    }

    // Null when no controller is given, which makes the photo-result effect below a no-op.
    val navBackStackEntry = controller?.currentBackStackEntryAsState()

    // Keyed on the initial URI, so a new navigation argument discards the saved value and starts
    // from the new one.
    var selectedReferenceImageUri by rememberSaveable(normalizedInitialReferenceImageUri) {
        mutableStateOf(normalizedInitialReferenceImageUri)
    }
    var selectedCustomStyleImageUri by rememberSaveable(normalizedInitialHairstyleImageUri) {
        mutableStateOf(normalizedInitialHairstyleImageUri)
    }
    // Saved across rotation so that a photo returned after a configuration change still reaches
    // the slot that was picked.
    var photoPickTarget by rememberSaveable { mutableStateOf<String?>(null) }
    // 没有初始发型图时默认选中第一个发型；有初始发型图时先不选中
    var selectedStyleIndex by rememberSaveable(normalizedInitialHairstyleImageUri) {
        // Null means the custom card is selected when a custom style exists (see isStyleSelected
        // below), so an initial hairstyle URI selects its custom card at start.
        mutableStateOf(if (normalizedInitialHairstyleImageUri == null) 0 else null)
    }
    var selectedCustomColorImageUri by rememberSaveable(normalizedInitialHairColorImageUri) {
        mutableStateOf(normalizedInitialHairColorImageUri)
    }
    // -1 表示自定义色彩卡，0 表示原发色，第一个预设发色索引从 1 开始。
    var selectedColorIndex by rememberSaveable(normalizedInitialHairColorImageUri) {
        // With no initial color URI the first preset (1) is chosen; with one, the custom color
        // card (-1) holding that URI is chosen.
        mutableStateOf<Int?>(if (normalizedInitialHairColorImageUri == null) 1 else -1)
    }
    // 标记用户是否手动选择过色彩卡，避免异步加载色彩列表时覆盖用户当前选择。
    var hasManuallySelectedColor by rememberSaveable { mutableStateOf(false) }

    // 确保积分值是整数格式显示
    val creditsInt = uiState.credits.toIntOrNull()?.toString() ?: uiState.credits
    // Recomputed on every composition from the four selection values; it enables the generate
    // panel and is reported by the analytics effect further down.
    val canGenerate = HairstyleStudioViewModel.canShowGenerateAction(
        selectedReferenceImageUri,
        selectedCustomStyleImageUri,
        selectedStyleIndex,
        selectedColorIndex
    )
    
    // 使用优先排序后的图片组
    val styleUrls = prioritizedStyleLayers
    val colorUrls = prioritizedColorLayers

    // When a custom style URI exists, buildDisplayCards is given it alongside the presets, and the
    // loop below treats card 0 as the custom one.
    val styleDisplayCards = buildDisplayCards(selectedCustomStyleImageUri, styleUrls)
    val selectedStyleImageUri = resolveSelectedImageUri(selectedStyleIndex, styleUrls, selectedCustomStyleImageUri)
    // 预设发色索引从 1 开始，换算成列表下标
    val currentColorIndex = selectedColorIndex
    // Maps the combined color index to a preset list position, e.g. selectedColorIndex 3 becomes
    // colorUrls index 2, while 0, -1 and null give null.
    val presetColorIndex = if (currentColorIndex != null && currentColorIndex > 0) currentColorIndex - 1 else null
    // The third argument is the URI used outside the preset range: the custom color URI for -1,
    // the reference photo URI for 0 (original color), otherwise null.
    val selectedColorImageUri = resolveSelectedImageUri(
        presetColorIndex,
        colorUrls,
        when (selectedColorIndex) {
            -1 -> selectedCustomColorImageUri
            0 -> selectedReferenceImageUri
            else -> null
        }
    )

    // 打开相册选择页，首次打开时自动显示选择指南
    val openPhotoSelector: (String) -> Unit = { target ->
        if (target == PHOTO_PICK_TARGET_REFERENCE) {
            // Only reference picks are reported to analytics; custom style picks are not.
            analyticsViewModel.logElementClick("选择图片", "ai发型")
        }
        photoPickTarget = target
        val shouldAutoShowGuide = if (controller != null) {
            // The flag is written before navigating, so only the first pick with a controller
            // passes true for auto-showing the guide and later picks pass false.
            val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val guideShown = sharedPref.getBoolean(HAIRSTYLE_STUDIO_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY, false)
            if (!guideShown) {
                sharedPref.edit().putBoolean(HAIRSTYLE_STUDIO_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY, true).apply()
            }
            !guideShown
        } else {
            // Without a controller nothing is read or written and the navigate call below is
            // skipped by the safe call.
            false
        }
        controller?.navigate(
            PhotoSelector(1, photoSelectorTitle, HAIRSTYLE_STUDIO_PHOTO_SELECTOR_GUIDE_ID, shouldAutoShowGuide)
        )
    }
    
    // 首次加载界面时显示功能指南（仅一次）
    LaunchedEffect(Unit) {
        // A missing key reads as true, so a fresh install counts as a first visit.
        val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val isFirstVisit = sharedPref.getBoolean("is_first_hairstyle_studio_visit", true)
        if (isFirstVisit) {
            showGuide = true
            // 标记为非首次访问
            sharedPref.edit().putBoolean("is_first_hairstyle_studio_visit", false).apply()
        }
        
    }

    // Runs again when the back stack entry changes (returning from the selector) or when the
    // target changes, and reads the photos left by the selector.
    LaunchedEffect(navBackStackEntry?.value, photoPickTarget) {
        // 读取相册选择页返回的图片
        val selectedPhotos = navBackStackEntry?.value?.savedStateHandle?.get<List<Photo>>("selectedPhotos")
        // Only the first returned photo is used, even if several were selected.
        val selectedPhoto = selectedPhotos?.firstOrNull()
        if (selectedPhoto != null) {
            val selectedUri = selectedPhoto.uri.toString()
            // applyPhotoSelection gets the current reference and style state plus the saved
            // target, and decides which of those values the new URI replaces.
            val updated = applyPhotoSelection(
                currentState = StudioSelectionState(
                    referenceImageUri = selectedReferenceImageUri,
                    customImageUri = selectedCustomStyleImageUri,
                    selectedIndex = selectedStyleIndex
                ),
                selectedPhotoUri = selectedUri,
                currentUri = photoPickTarget,
                customTarget = PHOTO_PICK_TARGET_CUSTOM_STYLE
            )
            selectedReferenceImageUri = updated.referenceImageUri
            selectedCustomStyleImageUri = updated.customImageUri
            selectedStyleIndex = updated.selectedIndex
            // 清除 Photo 对象，避免重复处理
            navBackStackEntry?.value?.savedStateHandle?.remove<List<Photo>>("selectedPhotos")
            // Clearing the target together with the removed key ensures a later re-run of this
            // effect finds no result and changes nothing.
            photoPickTarget = null
        }
    }

    // 保持选中索引与远端加载结果同步，避免旧索引指向新卡片。
    LaunchedEffect(styleUrls.size, selectedCustomStyleImageUri) {
        // Keyed on list size and the custom URI, so a same-size refresh with different content
        // does not re-run this adjustment.
        selectedStyleIndex = resolveSelectedIndex(
            selectedIndex = selectedStyleIndex,
            itemCount = styleUrls.size,
            customImageUri = selectedCustomStyleImageUri
        )
    }

    // 优先默认定位到本次携带的发型参考图。
    LaunchedEffect(normalizedInitialHairstyleImageUri, styleUrls) {
        // Only runs when an initial hairstyle URI was passed in.
        val target = normalizedInitialHairstyleImageUri ?: return@LaunchedEffect
        val matchedIndex = findImageLayerCardIndex(target, styleUrls)
        // If the initial URI also appears among the preset layers, the duplicate custom card is
        // dropped and the matching preset is selected, but only while the custom slot still holds
        // that initial URI, so a later user pick is kept.
        if (matchedIndex != null && selectedCustomStyleImageUri == target) {
            selectedCustomStyleImageUri = null
            selectedStyleIndex = matchedIndex
        }
    }

    // 优先默认定位到本次携带的发色参考图。
    LaunchedEffect(normalizedInitialHairColorImageUri, selectedReferenceImageUri, colorUrls) {
        // Only runs when an initial hair color URI was passed in.
        val target = normalizedInitialHairColorImageUri ?: return@LaunchedEffect
        val matchedIndex = findImageLayerCardIndex(target, colorUrls)
        // When the initial color image is the same as the reference photo, the original-color card
        // (0) is selected instead of a duplicate custom card.
        if (selectedReferenceImageUri == target && selectedCustomColorImageUri == target) {
            selectedCustomColorImageUri = null
            selectedColorIndex = 0
            hasManuallySelectedColor = true
        } else if (matchedIndex != null && selectedCustomColorImageUri == target) {
            selectedCustomColorImageUri = null
            // Preset color cards are numbered from 1, so list match 0 becomes selectedColorIndex
            // 1; setting the manual flag keeps the size-sync effect from resetting this choice.
            selectedColorIndex = matchedIndex + 1
            hasManuallySelectedColor = true
        }
    }

    // 保持发色索引与远端加载结果同步；自定义发色仅在显式选中后才参与选择索引管理。
    LaunchedEffect(colorUrls.size) {
        // The extra card counts the original-color option, so colorUrls of size 5 gives 6
        // selectable indices 0 through 5.
        val totalColorCards = colorUrls.size + 1
        // Example: with 5 presets and a manual choice of 3, the value is kept; if a refresh leaves
        // 2 presets, 3 is outside 0 until 3 and falls back to 1; with no presets and no manual
        // choice the original color (0) is chosen.
        selectedColorIndex = when {
            // 自定义发色选中时优先保持选中，避免列表刷新抢占选择状态。
            selectedColorIndex == -1 && !selectedCustomColorImageUri.isNullOrEmpty() -> -1
            // 空列表时清空选择，避免仍指向旧索引造成误解。
            totalColorCards <= 0 -> null
            // 用户未手动选择时，默认优先使用第一个有效发色；若无可用发色再回退原发色。
            !hasManuallySelectedColor -> if (totalColorCards > 1) 1 else 0
            // 索引为空时补回默认选中。
            selectedColorIndex == null -> if (totalColorCards > 1) 1 else 0
            // 自定义发色已清空时回退默认选中。
            selectedColorIndex == -1 -> if (totalColorCards > 1) 1 else 0
            // 有效索引直接保留，避免刷新后无意义地抢占用户选择。
            selectedColorIndex in 0 until totalColorCards -> selectedColorIndex
            // 超出范围时回退默认选中。
            else -> if (totalColorCards > 1) 1 else 0
        }
    }

    // 监听页面显示状态，留存 AI 发型的可生成状态
    LaunchedEffect(canGenerate) {
        val operationName = "AI发型"
        val isAvailable = canGenerate
        // Logged each time canGenerate changes value, including its initial value when the screen
        // enters composition.
        analyticsViewModel.logFunctionIm(operationName, isAvailable)
    }

    // Hands the shared upload state and the navigation callbacks to the common studio upload
    // handler; the lambda sends the selected photos and required credit to the hair-specific
    // processing call.
    HandleStudioVideoUploadEffects(
        "HairstyleStudioScreen",
        "发型",
        UploadType.AI_HAIR,
        photoUploadUiState,
        photoUploadViewModel,
        { photos, requiredCredit -> photoUploadViewModel.processSelectedPhotosForHair(photos, requiredCredit) },
        onNavigateToHome,
        onNavigateToPaywall,
        onNavigateToCredit,
    )
    
    StatusBarController()
    
    // Later children of this Box draw on top, so the generate panel, guide and error dialogs
    // appear above the scrolling content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier
            .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // The guide button both forwards the click and shows the local guide dialog.
            StudioTopHeader(
        title = stringResource(R.string.home_nav_hair_style),
        onBackClick = onBackClick,
        onGuideClick = {
            onGuideClick()
            showGuide = true
        },
        isDarkTheme = isDarkTheme
    )
    
    StudioSectionTitle(
        title = stringResource(R.string.hair_style_tab_reference_title),
        isDarkTheme = isDarkTheme
    )

    // The clear action empties the reference slot, which also empties the URI passed for the
    // original-color option, since index 0 reads selectedReferenceImageUri.
    StudioReferenceImageCard(
        selectedReferenceImageUri,
        isDarkTheme,
        stringResource(R.string.hair_style_tab_upload),
        stringResource(R.string.hair_style_tab_upload),
        { openPhotoSelector(PHOTO_PICK_TARGET_REFERENCE) },
        { selectedReferenceImageUri = null },
        true
    )

    // 发型部分
    StudioSectionTitle(
        title = stringResource(R.string.hair_style_tab_style_title),
        isDarkTheme = isDarkTheme
    )
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // 加载中但已有发型数据时显示骨架屏
        if (uiState.isLoading && !useLocalStyleFallback) {
            // 自定义发型卡片：从相册选择图片。
            StudioAddSelectionCard(
                isDarkTheme = isDarkTheme,
                label = stringResource(R.string.sidebar_upload),
                contentDescription = stringResource(R.string.sidebar_upload),
                onClick = { openPhotoSelector(PHOTO_PICK_TARGET_CUSTOM_STYLE) }
            )
            // Loading with existing style data shows three placeholders in place of the cards;
            // loading with no data falls through to the fallback layers in the other branch.
            Spacer(modifier = Modifier.width(8.dp))
            StudioShimmerLoadingCards(count = 3, height = 132.dp)
        } else {
            // 自定义发型卡片：从相册选择图片。
            StudioAddSelectionCard(
                isDarkTheme = isDarkTheme,
                label = stringResource(R.string.sidebar_upload),
                contentDescription = stringResource(R.string.sidebar_upload),
                onClick = { openPhotoSelector(PHOTO_PICK_TARGET_CUSTOM_STYLE) }
            )
            Spacer(modifier = Modifier.width(8.dp))

            // Example with a custom style present: display index 2 is preset styleIndex 1, and
            // card 0 is selected only while selectedStyleIndex is null.
            styleDisplayCards.forEachIndexed { index, parts ->
                // 有自定义发型时第一张卡片是自定义发型，预设发型索引整体后移一位
                val hasCustomStyle = !selectedCustomStyleImageUri.isNullOrEmpty()
                val isCustomStyleCard = hasCustomStyle && index == 0
                val styleIndex = if (hasCustomStyle) index - 1 else index
                val isStyleSelected = if (isCustomStyleCard) {
                    selectedStyleIndex == null
                } else {
                    selectedStyleIndex == styleIndex
                }

                StudioImageLayerCard(
                    imageUrls = parts,
                    height = 132.dp,
                    selected = isStyleSelected,
                    onClick = {
                        // 处理发型选择
                        if (isCustomStyleCard) {
                            // Selecting the custom card is expressed as a null preset index; the
                            // custom URI itself stays unchanged.
                            selectedStyleIndex = null
                        } else {
                            // Tapping the selected preset clears the index, which highlights the
                            // custom card if one exists and otherwise leaves no style selected.
                            selectedStyleIndex = if (selectedStyleIndex == styleIndex) null else styleIndex
                        }
                    },
                    resizeImage = true
                )
                // Spacers go only between cards, not after the last one.
                if (index != styleDisplayCards.lastIndex) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
    
    // 发色部分
    StudioSectionTitle(
        title = stringResource(R.string.hair_style_tab_color_title),
        isDarkTheme = isDarkTheme
    )
    
    // 发色卡片：原发色排第一，其后是自定义发色和预设发色。
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Choosing or toggling the original color drops any custom color URI, which also removes
        // the custom color card from this row.
        StudioOriginalHairColorCard(
            isDarkTheme = isDarkTheme,
            label = stringResource(R.string.hair_style_color_card_origin),
            selected = selectedColorIndex == 0,
            onClick = {
                hasManuallySelectedColor = true
                selectedCustomColorImageUri = null
                selectedColorIndex = if (selectedColorIndex == 0) null else 0
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The custom color card exists only while a custom color URI is held, which happens only
        // from an initial hair color argument in this screen.
        if (!selectedCustomColorImageUri.isNullOrEmpty()) {
            StudioImageLayerCard(
                imageUrls = listOf(selectedCustomColorImageUri!!),
                height = 88.dp,
                selected = selectedColorIndex == -1,
                onClick = {
                    hasManuallySelectedColor = true
                    selectedColorIndex = if (selectedColorIndex == -1) null else -1
                },
                resizeImage = true
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // 加载中但已有发色数据时显示骨架屏
        if (uiState.isLoading && !useLocalColorFallback) {
            // Placeholders are shown only while loading with existing color data; otherwise the
            // presets or fallback layers are listed.
            StudioShimmerLoadingCards(count = 3, height = 88.dp)
        } else {
            // Preset cards use index + 1 so that 0 stays free for the original-color card and -1
            // for the custom one.
            colorUrls.forEachIndexed { index, parts ->
                val colorIndex = index + 1
                StudioImageLayerCard(
                    imageUrls = parts,
                    height = 88.dp,
                    selected = selectedColorIndex == colorIndex,
                    onClick = {
                        hasManuallySelectedColor = true
                        selectedCustomColorImageUri = null
                        selectedColorIndex = if (selectedColorIndex == colorIndex) null else colorIndex
                    },
                    resizeImage = true
                )
                if (index != colorUrls.lastIndex) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
    
            // 底部占位，为底部栏预留空间
            Spacer(modifier = Modifier.height(140.dp))
        }
        
        // 底部固定的积分和生成按钮区域（延伸到屏幕边缘）
        StudioGeneratePanel(
            isDarkTheme = isDarkTheme,
            creditsText = creditsInt,
            isEnabled = canGenerate,
            onGenerateClick = {
                if (!canGenerate) {
                    // Checked again here because canGenerate only decides what the panel shows;
                    // the click handler does not rely on that.
                    return@StudioGeneratePanel
                }

                // 按用户照片、发型、发色的顺序组装任务图片
                val selectedPhotos = buildPhotoSelectionItems(
                    listOf(
                        StudioPhotoSpec(selectedReferenceImageUri, "hair_user_photo", 1),
                        StudioPhotoSpec(selectedStyleImageUri, "hair_style_photo", 2),
                        StudioPhotoSpec(selectedColorImageUri, "hair_color_photo", 3)
                    )
                )
                if (selectedPhotos.size != 3) {
                    // 仅在可调试构建中输出日志
                    val debugLogEnabled = DebugLog.isDebuggable
                        ?: ((DebugLog.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                            .also { DebugLog.isDebuggable = it }
                    if (debugLogEnabled) {
                        Log.w("HairstyleStudioScreen", "发型任务图片不足，selectedPhotos=${selectedPhotos.size}")
                    }
                    // Stops before analytics and upload so a partial selection never becomes a
                    // pending job.
                    return@StudioGeneratePanel
                }

                // 留存用户发型生成流程状态
                val operationNameGen = "AI发型"
                val requiredCredit = uiState.credits.toLongOrNull()
                analyticsViewModel.logFunctionGenerate(operationNameGen, requiredCredit ?: 0L)

                photoUploadViewModel.setPendingUpload(
                    selectedPhotos,
                    UploadType.AI_HAIR,
                    "",
                    requiredCredit
                )
                // 仅在可调试构建中输出日志
                val debugLogEnabled = DebugLog.isDebuggable
                    ?: ((DebugLog.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                        .also { DebugLog.isDebuggable = it }
                if (debugLogEnabled) {
                    Log.d(
                        "HairstyleStudioScreen",
                        "Generate 点击，reference=${!selectedReferenceImageUri.isNullOrEmpty()}, " +
                            "style=${!selectedStyleImageUri.isNullOrEmpty()}, " +
                            "color=${!selectedColorImageUri.isNullOrEmpty()}, requiredCredit=$requiredCredit"
                    )
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
        )
        
        // 功能指南对话框
        if (showGuide) {
            // Dismissing only hides the dialog; the first-visit flag was already written when it
            // was first shown.
            StudioUsageGuide(
                source = StudioUsageGuideSource.HairstyleStudioScreen,
                onDismiss = { showGuide = false }
            )
        }

        // Shows upload errors from the shared state, and clearing goes back through the upload
        // view model.
        PhotoSelectionDialogs(
            uploadUiState = photoUploadUiState,
            onClearError = { photoUploadViewModel.clearError() }
        )
    }
}

/**
 * Parameterless overload with no-op callbacks and no controller, so photo picking and navigation
 * do nothing while the view models still come from Hilt.
 */
@Composable
fun HairstyleStudioScreen() {
    HairstyleStudioScreen(
        onBackClick = {},
        onGuideClick = {},
        controller = null,
        initialReferenceImageUri = null,
        initialHairstyleImageUri = null,
        initialHairColorImageUri = null,
        onNavigateToHome = {},
        onNavigateToPaywall = {},
        onNavigateToCredit = {}
    )
}

/**
 * Guide identifier passed to PhotoSelector along with the auto-show flag.
 */
private const val HAIRSTYLE_STUDIO_PHOTO_SELECTOR_GUIDE_ID = "c6a02997-31d1-428e-ae89-d37ea2faf31c"
/**
 * Stored in the same app_prefs file as the first-visit flag and set to true on the first photo
 * pick made with a controller.
 */
private const val HAIRSTYLE_STUDIO_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY = "is_hairstyle_studio_photo_selector_auto_guide_shown"
