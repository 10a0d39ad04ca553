/*
 * Runs the AI outfit screen, where the user picks a photo of themselves and then either one
 * template outfit card or up to five of their own clothes photos, and finally queues an outfit
 * upload. Styles and credits come from DressingRoomViewModel's uiState. While styles are still
 * loading and none exist, locally built fallback cards are shown instead. Photo picking navigates
 * to PhotoSelector and first records a target, and the result effect uses that target to route the
 * returned photos. An outfitSelectionMode string keeps the two outfit sources exclusive and covers
 * the inactive one with an overlay. Generate builds ordered photo specs and hands them to
 * PhotoUploadViewModel.setPendingUpload, while HandleStudioVideoUploadEffects reacts to the upload
 * state.
 */
@file:JvmName("DressingRoomScreenKt")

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StudioUsageGuide
import com.zaldavo.goglowai.ui.components.StudioUsageGuideSource
import com.zaldavo.goglowai.ui.screens.components.HandleStudioVideoUploadEffects
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.screens.components.StudioImageLayerCard
import com.zaldavo.goglowai.ui.screens.components.StudioPhotoSpec
import com.zaldavo.goglowai.ui.screens.components.StudioSectionTitle
import com.zaldavo.goglowai.ui.screens.components.StudioShimmerLoadingCards
import com.zaldavo.goglowai.ui.screens.components.StudioTopHeader
import com.zaldavo.goglowai.ui.screens.components.buildPhotoSelectionItems
import com.zaldavo.goglowai.ui.screens.components.dressingroom.DressingRoomClothesSelectionCard
import com.zaldavo.goglowai.ui.screens.components.dressingroom.DressingRoomGeneratePanel
import com.zaldavo.goglowai.ui.screens.components.dressingroom.DressingRoomReferenceImageCard
import com.zaldavo.goglowai.ui.screens.components.findImageLayerCardIndex
import com.zaldavo.goglowai.ui.screens.components.moveMatchingImageLayerCardToFront
import com.zaldavo.goglowai.ui.screens.components.normalizeInitialReferenceImageUri
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType
import logging.DebugFlags as DebugLog

/**
 * Holds all selection state locally in saveable state. The three trailing callbacks go only to
 * HandleStudioVideoUploadEffects. When controller is null, picking photos never navigates and
 * returned photos are never read.
 */
@Composable
fun DressingRoomScreen(
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit = {},
    controller: NavHostController? = null,
    initialReferenceImageUri: String? = null,
    initialClothesImageUris: List<String> = emptyList(),
    onPhotoSelected: (Boolean) -> Unit = {},
    onGenerateClick: (String) -> Unit = {},
    onClothesClick: (String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    dressingRoomViewModel: DressingRoomViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel()
) {
    val uiState by dressingRoomViewModel.uiState.collectAsStateWithLifecycle()
    val photoUploadState by photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val isDark = isDarkTheme()
    val showUsageGuide = rememberSaveable { mutableStateOf(false) }
    // Resolved here because stringResource is composable and cannot be called inside the plain
    // openPhotoPicker lambda that builds the route.
    val photoSelectorTitle = stringResource(2131886275)
    val initialReferenceImage = normalizeInitialReferenceImageUri(initialReferenceImageUri)
    // Keyed on the argument list, so normalization runs again only when the caller passes
    // different URIs, and it yields at most MAX_CUSTOM_CLOTHES_SELECTION entries.
    val initialCustomClothesImages = remember(initialClothesImageUris) {
        normalizeInitialDressingRoomClothesImageUris(initialClothesImageUris)
    }
    // Built once per package name and used only as placeholder cards while styles are loading.
    val localDressingRoomClothesImages = remember(context.packageName) {
        DressingRoomViewModel.buildLocalFallbackClothesImageLayers(context.packageName)
    }
    // Fallback cards apply only while loading with no styles yet; once loading ends,
    // resolveClothesImageLayers runs even on an empty style list.
    val showLocalFallbackClothes = uiState.isLoading && uiState.styles.isEmpty()
    val visibleDressingRoomClothesImages = if (showLocalFallbackClothes) {
        localDressingRoomClothesImages
    } else {
        DressingRoomViewModel.resolveClothesImageLayers(uiState.styles)
    }
    // singleOrNull gives null for zero or several initial URIs, so only exactly one initial
    // clothes URI is ever matched against the template cards.
    val initialSingleClothesImageUri = initialCustomClothesImages.singleOrNull()
    // For example, one initial URI that appears among the cards gives true, so the screen starts
    // in template mode with that card first and index 0 selected.
    val containsInitialClothesImage = remember(visibleDressingRoomClothesImages, initialSingleClothesImageUri) {
        findImageLayerCardIndex(initialSingleClothesImageUri, visibleDressingRoomClothesImages) != null
    }
    // Reordering puts the matched card at index 0, which is the index the initial
    // selectedClothesIndex points at.
    val clothesCards = remember(visibleDressingRoomClothesImages, initialSingleClothesImageUri) {
        moveMatchingImageLayerCardToFront(initialSingleClothesImageUri, visibleDressingRoomClothesImages)
    }
    // Observed as state, so the result effect below runs again when the selector screen pops back
    // to this entry.
    val currentBackStackEntry = controller?.currentBackStackEntryAsState()
    var selectedReferenceImageUri by rememberSaveable(initialReferenceImage) {
        mutableStateOf(initialReferenceImage)
    }
    // Keyed on the initial arguments and on the match result. A template match leaves the custom
    // list empty, while any other non-empty initial list becomes the custom clothes.
    var selectedCustomClothesImageUris by rememberSaveable(
        initialCustomClothesImages,
        containsInitialClothesImage
    ) {
        mutableStateOf(
            if (containsInitialClothesImage) {
                emptyList()
            } else {
                initialCustomClothesImages
            }
        )
    }
    var photoPickTarget by rememberSaveable { mutableStateOf<String?>(null) }
    // Starts null in custom mode and 0 otherwise. For example, two initial URIs give a null
    // singleOrNull, no match, a null index and custom mode.
    var selectedClothesIndex by rememberSaveable(
        initialCustomClothesImages,
        containsInitialClothesImage
    ) {
        mutableStateOf<Int?>(
            if (initialCustomClothesImages.isNotEmpty() && !containsInitialClothesImage) null else 0
        )
    }
    // Stored apart from the custom list, so the user can keep custom photos while switching over
    // to template cards.
    var outfitSelectionMode by rememberSaveable(
        initialCustomClothesImages,
        containsInitialClothesImage
    ) {
        mutableStateOf(
            if (initialCustomClothesImages.isNotEmpty() && !containsInitialClothesImage) {
                OUTFIT_SELECTION_MODE_CUSTOM
            } else {
                OUTFIT_SELECTION_MODE_TEMPLATE
            }
        )
    }
    // Each card is a list of image URIs, and only its first URI is sent for generation.
    val selectedClothesImageUri = selectedClothesIndex?.let {
        clothesCards.getOrNull(it)
    }?.firstOrNull()
    val customOutfitSelected = selectedCustomClothesImageUris.isNotEmpty()
    // Custom mode counts only when there are custom photos, so an empty list always behaves as
    // template mode.
    val customOutfitActive = customOutfitSelected &&
        outfitSelectionMode == OUTFIT_SELECTION_MODE_CUSTOM
    // Custom clothes exist but the template mode is active
    val showOutfitSelectionLockHint = customOutfitSelected && !customOutfitActive
    // Passes only the active source: the custom list in custom mode, or the template index
    // otherwise, so the inactive source cannot enable Generate.
    val canShowGenerate = DressingRoomViewModel.canShowGenerateAction(
        selectedReferenceImageUri,
        if (customOutfitActive) selectedCustomClothesImageUris else emptyList(),
        if (customOutfitActive) null else selectedClothesIndex
    )
    // Numeric credits are reprinted through Int, so "007" shows as "7". Text that is not a number,
    // or that is too large for Int, is shown unchanged.
    val generateCreditsText = uiState.credits.toIntOrNull()?.toString() ?: uiState.credits

    // Keeps a still valid index or falls back to the first card, and stays null when there are no
    // cards.
    val selectTemplateOutfit: () -> Unit = {
        outfitSelectionMode = OUTFIT_SELECTION_MODE_TEMPLATE
        selectedClothesIndex = DressingRoomViewModel.sanitizeSelectedIndex(selectedClothesIndex, clothesCards.size)
            ?: clothesCards.indices.firstOrNull()
    }

    // Does nothing without custom photos, so custom mode is never entered with an empty list.
    val selectCustomOutfit: () -> Unit = {
        if (selectedCustomClothesImageUris.isNotEmpty()) {
            outfitSelectionMode = OUTFIT_SELECTION_MODE_CUSTOM
        }
    }

    // Prepares state before navigating; the recorded target decides how the result effect applies
    // the returned photos.
    val openPhotoPicker: (String) -> Unit = { target ->
        if (target == PHOTO_PICK_TARGET_REFERENCE) {
            analyticsViewModel.logElementClick("选择图片", "ai换装")
        }
        if (target == PHOTO_PICK_TARGET_CUSTOM_CLOTHES) {
            // The current custom URIs are published on this entry's handle. For other targets the
            // key is removed so an earlier custom list does not linger.
            controller?.currentBackStackEntry?.savedStateHandle?.set(
                "imageCreatorReferenceImageUris",
                selectedCustomClothesImageUris
            )
        } else {
            controller?.currentBackStackEntry?.savedStateHandle
                ?.remove<List<String>>("imageCreatorReferenceImageUris")
        }
        photoPickTarget = target
        val maxSelection = if (target == PHOTO_PICK_TARGET_CUSTOM_CLOTHES) MAX_CUSTOM_CLOTHES_SELECTION else 1
        // The photo selector guide is shown automatically only the first time
        val autoShowPhotoSelectorGuide = if (controller != null) {
            // The flag is written before navigating, so the guide auto-shows on one picker open
            // only, even if the user backs out. Without a controller, the flag is never read or
            // written.
            val sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val guideShown = sharedPrefs.getBoolean(DRESSING_ROOM_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY, false)
            if (!guideShown) {
                sharedPrefs.edit().putBoolean(DRESSING_ROOM_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY, true).apply()
            }
            !guideShown
        } else {
            false
        }
        controller?.navigate(
            PhotoSelector(
                maxSelection,
                photoSelectorTitle,
                DRESSING_ROOM_PHOTO_SELECTOR_GUIDE_ID,
                autoShowPhotoSelectorGuide
            )
        )
    }

    // Shows the usage guide on the first visit and clears the flag at once; a missing key counts
    // as a first visit.
    LaunchedEffect(Unit) {
        val sharedPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val isFirstVisit = sharedPrefs.getBoolean("is_first_dressing_room_visit", true)
        if (isFirstVisit) {
            showUsageGuide.value = true
            sharedPrefs.edit().putBoolean("is_first_dressing_room_visit", false).apply()
        }
    }

    // Runs again when the back-stack entry or the target changes. Custom results are mapped to
    // strings and capped at five; a non-empty list switches to custom mode and clears the template
    // index. Any other target takes the first photo as the reference.
    LaunchedEffect(currentBackStackEntry?.value, photoPickTarget) {
        val selectedList = currentBackStackEntry?.value?.savedStateHandle?.get<List<Photo>>("selectedPhotos")
        if (!selectedList.isNullOrEmpty()) {
            if (photoPickTarget == PHOTO_PICK_TARGET_CUSTOM_CLOTHES) {
                selectedCustomClothesImageUris = selectedList.map { it.uri.toString() }.take(MAX_CUSTOM_CLOTHES_SELECTION)
                if (selectedCustomClothesImageUris.isNotEmpty()) {
                    outfitSelectionMode = OUTFIT_SELECTION_MODE_CUSTOM
                    selectedClothesIndex = null
                }
            } else {
                selectedReferenceImageUri = selectedList.first().uri.toString()
            }
            // Both keys are removed and the target reset, so the same result is not applied again
            // on a later run.
            currentBackStackEntry?.value?.savedStateHandle?.remove<List<Photo>>("selectedPhotos")
            currentBackStackEntry?.value?.savedStateHandle?.remove<List<String>>("imageCreatorReferenceImageUris")
            photoPickTarget = null
        }
    }

    // Runs again when the card count changes, such as fallback cards giving way to loaded styles,
    // or when the custom list changes. Custom mode forces a null index. Otherwise the index is
    // whatever sanitizeSelectedIndex returns, then 0, then null when there are no cards.
    LaunchedEffect(
        clothesCards.size,
        selectedCustomClothesImageUris
    ) {
        val resolvedIndex = DressingRoomViewModel.sanitizeSelectedIndex(
            selectedClothesIndex,
            clothesCards.size
        )
        selectedClothesIndex = if (customOutfitActive) {
            null
        } else {
            resolvedIndex ?: if (clothesCards.isNotEmpty()) 0 else null
        }
    }

    // Logs an analytics event each time the availability of Generate changes.
    LaunchedEffect(canShowGenerate) {
        analyticsViewModel.logFunctionIm("AI换装", canShowGenerate)
    }

    // The lambda forwards the chosen photos and output aspect ratio to
    // processSelectedPhotosForOutfit for the AI_OUTFIT upload type.
    HandleStudioVideoUploadEffects(
        "DressingRoomScreen",
        "换装",
        UploadType.AI_OUTFIT,
        photoUploadState,
        photoUploadViewModel,
        { selectedPhotos, outputAspectRatio ->
            photoUploadViewModel.processSelectedPhotosForOutfit(selectedPhotos, outputAspectRatio)
        },
        onPhotoSelected,
        onGenerateClick,
        onClothesClick
    )

    StatusBarController()

    // A Box lets the generate panel, the guide and the dialogs overlay the scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            StudioTopHeader(
                stringResource(2131886887),
                onBackClick,
                {
                    onGuideClick()
                    showUsageGuide.value = true
                },
                isDark
            )

            StudioSectionTitle(
                stringResource(2131886274),
                isDark
            )

            DressingRoomReferenceImageCard(
                selectedReferenceImageUri,
                isDark,
                stringResource(2131886275),
                stringResource(2131886275),
                {
                    openPhotoPicker(PHOTO_PICK_TARGET_REFERENCE)
                },
                {
                    // Removing the reference only clears the URI, and canShowGenerate is worked
                    // out from it again on the next composition.
                    selectedReferenceImageUri = null
                }
            )

            // The pill appears only when custom photos exist but template mode is active, and
            // tapping it switches back to custom.
            DressingRoomSectionTitleWithAction(
                title = stringResource(2131886270),
                actionText = if (showOutfitSelectionLockHint) stringResource(2131886279) else null,
                isDark = isDark,
                onClick = selectCustomOutfit
            )
            // The fixed height bounds the overlay, whose fillMaxSize would otherwise have no limit
            // inside a vertical scroll.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(148.dp)
            ) {
                DressingRoomClothesSelectionCard(
                    isDark,
                    selectedCustomClothesImageUris,
                    MAX_CUSTOM_CLOTHES_SELECTION,
                    {
                        openPhotoPicker(PHOTO_PICK_TARGET_CUSTOM_CLOTHES)
                    },
                    { removedIndex ->
                        val remainingUris = selectedCustomClothesImageUris.filterIndexed { index, _ ->
                            index != removedIndex
                        }
                        // Removal is by position. Emptying the list drops back to template mode
                        // with a valid card index.
                        selectedCustomClothesImageUris = remainingUris
                        if (remainingUris.isEmpty()) {
                            selectTemplateOutfit()
                        }
                    }
                )
                if (showOutfitSelectionLockHint) {
                    DisabledOutfitOverlay()
                }
            }

            // The pill appears only in custom mode, and tapping it returns to the template cards.
            DressingRoomSectionTitleWithAction(
                title = stringResource(2131886273),
                actionText = if (customOutfitActive) stringResource(2131886280) else null,
                isDark = isDark,
                onClick = selectTemplateOutfit
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(148.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // The shimmer shows only for a load that has styles already present. During
                    // the first load the fallback cards render instead.
                    if (uiState.isLoading && !showLocalFallbackClothes) {
                        StudioShimmerLoadingCards(3, 132.dp)
                    } else {
                        clothesCards.forEachIndexed { index, imageUris ->
                            StudioImageLayerCard(
                                imageUris,
                                132.dp,
                                !customOutfitActive && selectedClothesIndex == index,
                                {
                                    outfitSelectionMode = OUTFIT_SELECTION_MODE_TEMPLATE
                                    // Tapping the selected card deselects it and leaves no
                                    // template outfit; tapping another card selects that one.
                                    selectedClothesIndex = if (selectedClothesIndex == index) null else index
                                }
                            )
                            if (index != clothesCards.lastIndex) {
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                }
                if (customOutfitActive) {
                    DisabledOutfitOverlay()
                }
            }

            // Leaves room so the last section can scroll clear of the overlaid generate panel.
            Spacer(modifier = Modifier.height(126.dp))
        }

        DressingRoomGeneratePanel(
            generateCreditsText,
            canShowGenerate,
            {
                if (!canShowGenerate) return@DressingRoomGeneratePanel
                // Custom photos are named from 1 and ordered from 2, after the user photo at 1.
                // For example, three custom photos give outfit_clothes_photo_1 to _3 with orders
                // 2, 3 and 4.
                val clothesPhotoSpecs = if (customOutfitActive) {
                    selectedCustomClothesImageUris.mapIndexed { index, uri ->
                        StudioPhotoSpec(uri, "outfit_clothes_photo_${index + 1}", index + 2)
                    }
                } else {
                    listOf(StudioPhotoSpec(selectedClothesImageUri, "outfit_clothes_photo", 2))
                }
                val selectedPhotos: List<PhotoSelectionItem> = buildPhotoSelectionItems(
                    buildList {
                        add(StudioPhotoSpec(selectedReferenceImageUri, "outfit_user_photo", 1))
                        addAll(clothesPhotoSpecs)
                    }
                )
                // Generation needs the user photo plus at least one clothes photo; with fewer
                // built items it logs and stops.
                if (selectedPhotos.size < 2) {
                    // Log only in debuggable builds; the result is cached
                    val isDebuggable = DebugLog.isDebuggable ?: (
                        ((DebugLog.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ).also { DebugLog.isDebuggable = it }
                    if (isDebuggable) {
                        Log.w("DressingRoomScreen", "换装任务图片不足，selectedPhotos=${selectedPhotos.size}")
                    }
                    return@DressingRoomGeneratePanel
                }
                // Credits that are not a number give null here: the analytics call logs 0 and
                // setPendingUpload receives null.
                val requiredCredit = uiState.credits.toLongOrNull()
                analyticsViewModel.logFunctionGenerate("AI换装", requiredCredit ?: 0L)
                photoUploadViewModel.setPendingUpload(selectedPhotos, UploadType.AI_OUTFIT, "", requiredCredit)
                // Computed once and cached on DebugLog.isDebuggable. A null app context counts as
                // flags 0, which means not debuggable.
                val isDebuggable = DebugLog.isDebuggable ?: (
                    ((DebugLog.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ).also { DebugLog.isDebuggable = it }
                if (isDebuggable) {
                    Log.d(
                        "DressingRoomScreen",
                        "Generate 点击，reference=${!selectedReferenceImageUri.isNullOrEmpty()}" +
                            ", customClothesCount=${selectedCustomClothesImageUris.size}" +
                            ", builtInClothesSelected=${!selectedClothesImageUri.isNullOrEmpty()}" +
                            ", requiredCredit=$requiredCredit"
                    )
                }
            },
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
        )

        // Shown on the first visit or after the header guide tap, and hidden by the guide's
        // dismiss callback.
        if (showUsageGuide.value) {
            StudioUsageGuide(
                StudioUsageGuideSource.DressingRoomScreen,
                { showUsageGuide.value = false }
            )
        }

        // 照片选择加载和错误弹窗
        PhotoSelectionDialogs(
            photoUploadState,
            { photoUploadViewModel.clearError() }
        )
    }
}

/**
 * Weight 1f on the title pushes the pill to the end of the row. A null actionText renders the
 * title alone, with nothing to click.
 */
@Composable
fun DressingRoomSectionTitleWithAction(
    title: String,
    actionText: String?,
    isDark: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 8.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = adaptiveMainBodyColor(isDark),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        actionText?.let {
            Box(
                modifier = Modifier
                    .background(
                        color = adaptiveFieldColor(isDark),
                        shape = AppShapes.extended.pill
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = it,
                    color = Brand,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp
                )
            }
        }
    }
}

/**
 * Tints the area with the surface color at 0.55 alpha and fills whatever parent Box it is placed
 * in.
 */
@Composable
private fun DisabledOutfitOverlay() {
    // Covers the section and swallows clicks while it is disabled
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface.copy(alpha = OUTFIT_TEMPLATE_DISABLED_OVERLAY_ALPHA))
            .clickable(onClick = {})
    )
}

/**
 * Invalid URIs are dropped before the cap, so they do not use up slots. For example, seven URIs
 * with one invalid give the first five of the six valid ones.
 */
fun normalizeInitialDressingRoomClothesImageUris(
    initialClothesImageUris: List<String>
): List<String> {
    return initialClothesImageUris
        .mapNotNull(::normalizeInitialReferenceImageUri)
        .take(MAX_CUSTOM_CLOTHES_SELECTION)
}

/**
 * True when at least one URI survives normalization.
 */
fun shouldUseInitialCustomOutfit(initialClothesImageUris: List<String>): Boolean {
    return normalizeInitialDressingRoomClothesImageUris(initialClothesImageUris).isNotEmpty()
}

/**
 * Picker targets, recorded before navigation and compared when the result arrives.
 */
private const val PHOTO_PICK_TARGET_CUSTOM_CLOTHES = "custom_clothes"
private const val PHOTO_PICK_TARGET_REFERENCE = "reference"
/**
 * The outfit modes are plain strings, so rememberSaveable can store them directly.
 */
private const val OUTFIT_SELECTION_MODE_CUSTOM = "custom"
private const val OUTFIT_SELECTION_MODE_TEMPLATE = "template"
private const val OUTFIT_TEMPLATE_DISABLED_OVERLAY_ALPHA = 0.55f
/**
 * Guide identifier passed to the PhotoSelector route as it stands.
 */
private const val DRESSING_ROOM_PHOTO_SELECTOR_GUIDE_ID = "970a6d65-a3fe-43a0-8083-bdfbdec1a375"
/**
 * Boolean key in the "app_prefs" preferences, set once the picker guide has been auto-shown.
 */
private const val DRESSING_ROOM_PHOTO_SELECTOR_AUTO_GUIDE_SHOWN_KEY =
    "is_dressing_room_photo_selector_auto_guide_shown"
/**
 * One cap used for the picker's maxSelection, the returned photos and the initial arguments.
 */
private const val MAX_CUSTOM_CLOTHES_SELECTION = 5
