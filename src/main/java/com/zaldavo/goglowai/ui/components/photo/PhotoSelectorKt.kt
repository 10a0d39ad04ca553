/*
 * Builds a full-screen media picker in Compose. PhotoSelector collects state from the selector,
 * gallery, recent-photo and analytics view models, and derives the sorted selection, the current
 * tab and the list padding. It passes all of this into PhotoSelectorContent, which draws the
 * header, recent section, sticky tab header, grid rows and overlays. Picks go back through
 * PhotoSelectorViewModel calls, and a confirmed list returns to the caller through the
 * selectionCompleted flow. Gallery loading waits on the hasPermissions state, and paging follows
 * the last visible list index.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.hasMediaPermission
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.InputNextButtonSection
import com.zaldavo.goglowai.ui.components.PermissionHandler
import com.zaldavo.goglowai.ui.components.UsageGuideDialog
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel.PhotoSelectorUiState
import com.zaldavo.goglowai.ui.screens.components.GridItem
import com.zaldavo.goglowai.ui.screens.components.MultiPhotoSelectionStrip
import com.zaldavo.goglowai.ui.screens.components.MultiPhotoSelectionStripItem
import com.zaldavo.goglowai.ui.screens.components.UsageGuideEntryRow
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.PhotoActionSheetBackground
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import kotlinx.coroutines.CoroutineScope
import app.media.getRequiredPermissions
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.ui.screens.components.RecentPhotosSection

/**
 * Holds the values PhotoSelector derives for one composition and renders them. Every field is a
 * val passed in, so changing values arrive as State or MutableState objects owned by
 * PhotoSelector. The constructor call sits inside the scaffold content lambda, so a new instance
 * is built each time that lambda runs.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
private class PhotoSelectorContent(
    private val hasUsageGuide: Boolean,
    private val title: String,
    private val guideId: String,
    private val mediaType: PhotoSelectorMediaType,
    private val isVideoMode: Boolean,
    private val selectedPhotos: List<Photo>,
    private val density: Density,
    private val analyticsViewModel: AnalyticsViewModel,
    private val maxSelection: Int,
    private val orderedSelectedItems: List<PhotoSelectionItem>,
    private val multiSelectionStripItems: List<MultiPhotoSelectionStripItem>,
    private val viewModel: PhotoSelectorViewModel,
    private val listState: LazyListState,
    private val listBottomPadding: Dp,
    private val showRecentPhotos: Boolean,
    private val recentMediaItems: List<Photo>,
    private val photoOrderMap: Map<String, Int>,
    private val handlePhotoPreview: (Photo) -> Unit,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedContentScope: AnimatedContentScope?,
    private val uiState: State<PhotoSelectorUiState>,
    private val galleryIsPhotosLoaded: State<Boolean>,
    private val activeTabs: List<PhotoTab>,
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val galleryLoadError: State<String?>,
    private val currentTab: PhotoTab,
    private val galleryAllPhotos: State<List<Photo>>,
    private val galleryPortraitPhotos: State<List<Photo>>,
    private val effectiveShowCamera: Boolean,
    private val onPhotoSelectionChange: (Photo, Boolean, Int) -> Unit,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val onDismiss: (List<Photo>) -> Unit,
    private val showUsageGuide: MutableState<Boolean>,
    private val shouldEnablePreview: Boolean,
    private val hasPermissions: MutableState<Boolean>,
    private val galleryIsLoading: State<Boolean>,
    private val galleryMediaFilter: GalleryMediaFilter,
    private val bottomActionHeight: MutableState<Dp>,
    private val onNavigateToVideoEdit: (Photo) -> Unit
) {

    // Draws a column with the header, guide row, optional strip and lazy list. Children placed
    // later in the outer Box draw above that column: the guide dialog, the loading and error
    // panels, the permission handler and the next-step bar. Each of these overlays has its own
    // condition, so several can show at once.
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The system-bar inset padding keeps the header and the list out from under the status
            // and navigation bars; the outer Box still paints the background edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) {
                // A fixed 56dp bar. The back button keeps the Box's default top-start alignment,
                // and the title is centred on one line with an ellipsis, so a long title can
                // overlap the button's area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(8.dp)
                ) {
                    // Clears the sharedAnimated flag before leaving. It then hands the current
                    // sorted selection to onDismiss (the caller's onBackClick), so the caller
                    // receives unconfirmed picks as well.
                    CircleIconButton(
                        onClick = {
                            viewModel.markSharedAnimated(false)
                            onDismiss(selectedPhotos)
                        },
                        background = adaptiveFieldColor(),
                        tint = MaterialTheme.colorScheme.onBackground,
                        contentDescription = stringResource(2131886730)
                    )
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.Center),
                        color = adaptiveMainBodyColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Opens the guide by setting showUsageGuide and logs the click, with the page
                // labels chosen by isVideoMode and the title as an extra argument. The dialog
                // appears only if hasUsageGuide is also true.
                UsageGuideEntryRow(
                    guideId,
                    onUsageGuideClick = {
                        showUsageGuide.value = true
                        analyticsViewModel.logElementClick(
                            if (isVideoMode) "\u89c6\u9891\u9009\u62e9\u9875-\u5f15\u5bfc"
                            else "\u56fe\u7247\u9009\u62e9\u9875-\u5f15\u5bfc",
                            if (isVideoMode) "\u89c6\u9891\u9009\u62e9\u9875" else "\u56fe\u7247\u9009\u62e9\u9875",
                            title
                        )
                    }
                )
                // The strip appears only when more than one item may be picked; with maxSelection
                // 1 there is no count or order to show.
                if (maxSelection > 1) {
                    // The strip items are built from orderedSelectedItems in the same order, so a
                    // removal index maps straight back to the photo. getOrNull ignores an index
                    // that no longer exists, for example after the list shrank before the tap was
                    // handled.
                    MultiPhotoSelectionStrip(
                        orderedSelectedItems.size,
                        maxSelection,
                        multiSelectionStripItems,
                        multiSelectionStripItems.lastIndex,
                        onItemRemove = { index ->
                            orderedSelectedItems.getOrNull(index)?.photo?.let { photo ->
                                viewModel.deselectPhoto(photo)
                            }
                        }
                    )
                }
                // The bottom content padding equals the measured height of the next-step bar while
                // anything is selected, so the last grid row can scroll clear of the bar instead
                // of ending under it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = listBottomPadding)
                ) {
                    if (showRecentPhotos) {
                        // The key is the list's hashCode, so a changed recent list gets a new item
                        // key, and Compose treats the section as a new item rather than reusing
                        // the old one.
                        item(key = recentMediaItems.hashCode()) {
                            // Selection state is matched by uri string, the same key photoOrderMap
                            // uses. Picks made here are tagged RECENT_PHOTOS. Preview is null when
                            // shouldEnablePreview is false (video mode), and isEntering follows
                            // uiState's sharedAnimated flag.
                            RecentPhotosSection(
                                photos = recentMediaItems,
                                selectedPhotoUris = selectedPhotos.map { it.uri.toString() }.toSet(),
                                photoOrderMap = photoOrderMap,
                                onPhotoSelected = { photo, selected ->
                                    if (selected) viewModel.selectPhoto(photo, PhotoSourceType.RECENT_PHOTOS)
                                    else viewModel.deselectPhoto(photo)
                                },
                                isPhotoCropped = { viewModel.isPhotoCropped(it) },
                                onPhotoPreview = if (shouldEnablePreview) handlePhotoPreview else null,
                                isVideo = isVideoMode,
                                maxSelection = maxSelection,
                                sharedTransitionScope = sharedTransitionScope,
                                animatedContentScope = animatedContentScope,
                                isEntering = uiState.value.sharedAnimated
                            )
                        }
                    }
                    // The tab navigation is a sticky header, so it pins to the top once the recent
                    // section scrolls away. It is added only after the first gallery load
                    // completes, and it shares scaffoldState and the coroutine scope with the
                    // album sheet.
                    if (galleryIsPhotosLoaded.value) {
                        stickyHeader(key = "photo_tab_navigation") { index ->
                            PhotoSelectorStickyHeaderLambda(activeTabs, viewModel, scaffoldState, coroutineScope, uiState)(this, index)
                        }
                    }
                    // Grid rows exist only with permission, a finished load and no error; each of
                    // the other cases is covered by an overlay further down instead.
                    if (hasPermissions.value && galleryIsPhotosLoaded.value && galleryLoadError.value == null) {
                        // The camera roll and portrait tabs read lists from the gallery view
                        // model. The albums tab reads albumPhotos from the selector's uiState,
                        // which the album paging collector feeds.
                        val photos = when (currentTab) {
                            PhotoTab.CAMERA_ROLL -> galleryAllPhotos.value
                            PhotoTab.PORTRAIT -> galleryPortraitPhotos.value
                            PhotoTab.ALBUMS -> uiState.value.albumPhotos
                        }
                        // Only the portrait tab passes a specific category to the row cells; every
                        // other tab passes UNKNOWN.
                        val category = when (currentTab) {
                            PhotoTab.PORTRAIT -> PhotoCategory.PORTRAIT
                            else -> PhotoCategory.UNKNOWN
                        }
                        // The camera cell needs both the camera roll tab and the state flag;
                        // PhotoSelector initializes that flag to false in video mode.
                        val showCamera = currentTab == PhotoTab.CAMERA_ROLL && effectiveShowCamera
                        // The camera cell is prepended, taking the first slot and shifting every
                        // photo by one. For example, 5 photos with the camera make 6 cells, giving
                        // rows of 3 and 3; without the camera they give rows of 3 and 2.
                        val gridItems = if (showCamera) {
                            listOf(GridItem(isCameraItem = true)) + photos.map { GridItem(photo = it) }
                        } else {
                            photos.map { GridItem(photo = it) }
                        }
                        // Three grid cells per list row
                        val rows = gridItems.chunked(3)
                        // Each row key joins its cells' identities with "-", for example
                        // "camera-uriA-uriB". Photo cells are built from photos above, so every
                        // non-camera item carries a photo. Any shift in row contents, such as
                        // toggling the camera cell, changes the keys.
                        items(
                            count = rows.size,
                            key = { index ->
                                rows[index].joinToString("-") { item ->
                                    if (item.isCameraItem) "camera" else item.photo!!.uri.toString()
                                }
                            }
                        ) { index ->
                            PhotoSelectorItemChunk(
                                rows,
                                category,
                                onPhotoSelectionChange,
                                photoGalleryViewModel,
                                uiState,
                                selectedPhotos,
                                photoOrderMap,
                                viewModel,
                                shouldEnablePreview,
                                handlePhotoPreview,
                                isVideoMode,
                                currentTab,
                                showCamera,
                                maxSelection,
                                sharedTransitionScope,
                                animatedContentScope
                            ).run { Content(index) }
                        }
                    }
                }
            }

            // Both conditions are needed: a guide id must exist, and showUsageGuide must be set,
            // either by a tap or by autoShowGuide at first composition. Dismissing only clears the
            // flag.
            if (hasUsageGuide && showUsageGuide.value) {
                UsageGuideDialog(
                    title,
                    guideId,
                    onDismiss = { showUsageGuide.value = false }
                )
            }

            // The spinner shows only while the first load is running. Once isPhotosLoaded is true,
            // later loads no longer bring it back, and paging progress is tracked separately
            // through the repository's isLoadingMore.
            if (hasPermissions.value && galleryIsLoading.value && !galleryIsPhotosLoaded.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(64.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                        Text(
                            text = stringResource(2131886733),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // Shown whenever an error is set and permission is granted. The grid is already
            // removed by its own error check, so this panel replaces the photo list instead of
            // covering it.
            if (hasPermissions.value && galleryLoadError.value != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(2131886734),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = galleryLoadError.value ?: "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The error is cleared before reloading. PhotoSelector's automatic load
                        // effect refuses to run while loadError is non-null, so this button is the
                        // only path back after a failure.
                        Button(
                            onClick = {
                                photoGalleryViewModel.clearError()
                                photoGalleryViewModel.loadPhotos(galleryMediaFilter)
                            }
                        ) {
                            Text(text = stringResource(R.string.retry))
                        }
                    }
                }
            }

            // Stays composed until permission is granted. It requests the permissions required for
            // the resolved media type after a 400 ms delay, with rationale text chosen by
            // isVideoMode.
            if (!hasPermissions.value) {
                PermissionHandler(
                    permissions = getRequiredPermissions(mediaType).toList(),
                    rationaleText = stringResource(if (isVideoMode) 2131886750 else 2131886742),
                    onPermissionGranted = {
                        LaunchedEffect(Unit) {
                            // The write happens inside an effect, not during composition. Flipping
                            // it removes this handler and shows the grid and overlays, and the
                            // gallery-load effect in PhotoSelector, keyed on hasPermissions, then
                            // starts loading.
                            hasPermissions.value = true
                        }
                    },
                    requestDelay = 400L
                )
            }

            // The bar exists only with a selection. Its measured pixel height is converted to dp
            // with the current density and stored in bottomActionHeight, which PhotoSelector turns
            // into listBottomPadding for the next composition.
            if (selectedPhotos.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(PhotoActionSheetBackground, AppShapes.extended.sheetTop)
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .onSizeChanged { size ->
                            bottomActionHeight.value = with(density) { size.height.toDp() }
                        }
                ) {
                    // Logs the click, then branches. Video mode goes straight to editing the first
                    // item in display order without calling confirmSelection. Image mode calls
                    // confirmSelection, whose result reaches onPhotosSelected through the
                    // selectionCompleted collector in PhotoSelector.
                    InputNextButtonSection(
                        onInputNextClick = {
                            analyticsViewModel.logElementClick(
                                if (isVideoMode) "\u89c6\u9891\u9009\u62e9\u9875-\u4e0b\u4e00\u6b65"
                                else "\u56fe\u7247\u9009\u62e9\u9875-\u4e0b\u4e00\u6b65",
                                if (isVideoMode) "\u89c6\u9891\u9009\u62e9\u9875" else "\u56fe\u7247\u9009\u62e9\u9875"
                            )
                            if (isVideoMode) {
                                // The bar is shown only while selectedPhotos is non-empty, so a
                                // first item is normally present; firstOrNull still makes an empty
                                // list a no-op.
                                selectedPhotos.firstOrNull()?.let { photo ->
                                    onNavigateToVideoEdit(photo)
                                }
                            } else {
                                viewModel.confirmSelection()
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Media picker: wires the selector/gallery/recent-photo view models, the album bottom sheet,
 * paging and permission state into [PhotoSelectorContent]. A confirmed selection is handed to
 * [onPhotosSelected]; closing hands the current selection to [onBackClick].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun PhotoSelector(
    maxSelection: Int = 1,
    initialSelectedPhotoUris: List<String>? = emptyList(),
    showCameraButton: Boolean = true,
    onPhotosSelected: (List<Photo>) -> Unit,
    onBackClick: (List<Photo>) -> Unit,
    onNavigateToPreview: (Photo) -> Unit,
    onNavigateToVideoEdit: ((Photo) -> Unit)? = null,
    title: String? = null,
    guideId: String? = null,
    autoShowGuide: Boolean = false,
    mediaType: PhotoSelectorMediaType? = PhotoSelectorMediaType.IMAGE,
    viewModel: PhotoSelectorViewModel? = null,
    listState: LazyListState,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedVisibilityScope? = null
) {
    // A view model passed in by the caller takes precedence, letting the caller supply its own
    // instance. Otherwise Hilt provides one from the current owner, as it does for the three other
    // view models.
    val selectorViewModel = viewModel ?: hiltViewModel<PhotoSelectorViewModel>()
    val photoGalleryViewModel = hiltViewModel<PhotoGalleryViewModel>()
    val analyticsViewModel = hiltViewModel<AnalyticsViewModel>()
    val recentPhotosViewModel = hiltViewModel<RecentPhotosViewModel>()
    val context = LocalContext.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    // A null mediaType is treated as IMAGE. Video mode selects the VIDEO gallery filter, which
    // then drives the permission check, the initial load, the retry and paging.
    val resolvedMediaType = mediaType ?: PhotoSelectorMediaType.IMAGE
    val isVideoMode = resolvedMediaType == PhotoSelectorMediaType.VIDEO
    val galleryMediaFilter = if (isVideoMode) GalleryMediaFilter.VIDEO else GalleryMediaFilter.IMAGE
    // False for a null, empty or whitespace-only guideId, which hides the guide dialog even if
    // autoShowGuide is true.
    val hasUsageGuide = !guideId.isNullOrBlank()

    // Each flow becomes a State that the content reads directly. collectAsStateWithLifecycle
    // pauses collection while the lifecycle is below STARTED.
    val uiState = selectorViewModel.uiState.collectAsStateWithLifecycle()
    val galleryIsPhotosLoaded = photoGalleryViewModel.isPhotosLoaded.collectAsStateWithLifecycle()
    val galleryIsLoading = photoGalleryViewModel.isLoading.collectAsStateWithLifecycle()
    val galleryLoadError = photoGalleryViewModel.loadError.collectAsStateWithLifecycle()
    val galleryAllPhotos = photoGalleryViewModel.allPhotos.collectAsStateWithLifecycle()
    val galleryPortraitPhotos = photoGalleryViewModel.portraitPhotos.collectAsStateWithLifecycle()
    // The loading-more and can-load-more flags come straight from the gallery repository and are
    // used only by the gallery paging collector.
    val galleryIsLoadingMore = photoGalleryViewModel.repository.isLoadingMore.collectAsStateWithLifecycle()
    val galleryCanLoadMore = photoGalleryViewModel.repository.canLoadMore.collectAsStateWithLifecycle()
    val recentPhotos = recentPhotosViewModel.recentPhotos.collectAsStateWithLifecycle()

    // Checked once with the resolved filter; remember has no keys, so recomposition does not
    // re-check it. Only PermissionHandler's grant callback sets it to true, and nothing here sets
    // it back to false.
    val hasPermissions = remember { mutableStateOf(hasMediaPermission(context, galleryMediaFilter)) }
    // The guide opens automatically only when autoShowGuide is requested and a guide id exists.
    val showUsageGuide = remember { mutableStateOf(autoShowGuide && hasUsageGuide) }
    val bottomActionHeight = remember { mutableStateOf(0.dp) }
    // The collector below lives as long as the view model key, so it reads the callback through
    // this State. The newest onPhotosSelected is invoked without restarting the collection.
    val latestOnPhotosSelected = rememberUpdatedState(onPhotosSelected)

    // Runs once per view model instance. It turns off both the camera cell and recent photos in
    // video mode, and a null initialSelectedPhotoUris becomes an empty list. The recent photo load
    // is skipped for video, and the page view is logged once.
    LaunchedEffect(selectorViewModel) {
        selectorViewModel.initialize(
            maxSelection = maxSelection,
            showCamera = showCameraButton && !isVideoMode,
            showRecentPhotos = !isVideoMode,
            initialSelectedPhotoUris = initialSelectedPhotoUris.orEmpty()
        )
        if (!isVideoMode) recentPhotosViewModel.loadRecentPhotos()
        analyticsViewModel.logPageShow(if (isVideoMode) "\u89c6\u9891\u9009\u62e9\u9875" else "\u56fe\u7247\u9009\u62e9\u9875")
    }
    // collect suspends for as long as the flow stays active, so it gets its own effect; inside the
    // first effect, it would hold that coroutine.
    LaunchedEffect(selectorViewModel) {
        selectorViewModel.selectionCompleted.collect(PhotoSelectorSelectionCollector(latestOnPhotosSelected))
    }
    // Loads the gallery once permission is granted; a failed load is retried from the error overlay.
    LaunchedEffect(hasPermissions.value, galleryIsPhotosLoaded.value, galleryIsLoading.value) {
        // The error check stops an automatic reload loop after a failure, and the isLoading check
        // stops a duplicate request while one is running. Because isPhotosLoaded and isLoading are
        // keys, the condition is re-checked each time a load starts or ends.
        if (hasPermissions.value && !galleryIsPhotosLoaded.value && !galleryIsLoading.value && galleryLoadError.value == null) {
            photoGalleryViewModel.loadPhotos(galleryMediaFilter)
        }
    }

    val state = uiState.value
    // The tab list is fixed. A selectedTabIndex outside 0..2 falls back to camera roll; for
    // example, index 5 gives CAMERA_ROLL.
    val activeTabs = listOf(PhotoTab.CAMERA_ROLL, PhotoTab.PORTRAIT, PhotoTab.ALBUMS)
    val currentTab = activeTabs.getOrElse(state.selectedTabIndex) { PhotoTab.CAMERA_ROLL }
    // Sorting by displayOrder sets the order used for selectedPhotos, the strip, the video first
    // pick and the list passed to onBackClick. photoOrderMap keys by uri string, and for a
    // repeated uri, associate keeps the last entry.
    val orderedSelectedItems = state.selectedItems.sortedBy { it.displayOrder }
    val selectedPhotos = orderedSelectedItems.map { it.photo }
    val photoOrderMap = orderedSelectedItems.associate { it.photo.uri.toString() to it.displayOrder }
    // Labels are 1-based positions in the sorted list, not the displayOrder values; for example,
    // orders 2, 5 and 7 give labels "1", "2" and "3". The thumbnail uses the cropped copy when
    // there is one, while the key stays the original photo's uri.
    val multiSelectionStripItems = orderedSelectedItems.mapIndexed { index, item ->
        MultiPhotoSelectionStripItem(
            key = item.photo.uri.toString(),
            label = (index + 1).toString(),
            imageUri = (item.croppedPhoto ?: item.photo).uri.toString(),
            isSelected = true,
            showRemoveButton = true
        )
    }
    // Recent items are dropped in video mode. The section also needs the state flag and a
    // non-empty list, so an empty recent list hides it along with its list item.
    val recentMediaItems = if (isVideoMode) emptyList() else recentPhotos.value
    val showRecentPhotos = state.showRecentPhotos && recentMediaItems.isNotEmpty()
    val effectiveShowCamera = state.showCamera
    val shouldEnablePreview = !isVideoMode
    // With nothing selected the bar is hidden, so the padding is zero even if an earlier height is
    // still stored.
    val listBottomPadding = if (selectedPhotos.isNotEmpty()) bottomActionHeight.value else 0.dp

    // The source type and album name come from the tab and album of the composition that created
    // this lambda. The album name is attached only on the ALBUMS tab, and index passes through
    // unchanged from the grid cell.
    val onPhotoSelectionChange: (Photo, Boolean, Int) -> Unit = { photo, isSelected, index ->
        val sourceType = when (currentTab) {
            PhotoTab.CAMERA_ROLL -> PhotoSourceType.CAMERA_ROLL
            PhotoTab.PORTRAIT -> PhotoSourceType.PORTRAIT
            PhotoTab.ALBUMS -> PhotoSourceType.ALBUMS
        }
        val albumName = if (currentTab == PhotoTab.ALBUMS) state.selectedAlbum?.name else null
        selectorViewModel.handlePhotoSelection(photo, isSelected, sourceType, albumName, index)
    }
    // Stores the photo in the selector view model before calling onNavigateToPreview, so the view
    // model holds it when navigation starts.
    val handlePhotoPreview: (Photo) -> Unit = { photo ->
        selectorViewModel.setPreviewPhoto(photo)
        onNavigateToPreview(photo)
    }

    // Pages the gallery (or the selected album) as the list nears its end.
    LaunchedEffect(listState, currentTab, effectiveShowCamera, showRecentPhotos) {
        // Maps layout changes to the last visible list index, or 0 when nothing is visible,
        // emitting only when it changes. That index counts lazy items: recent section, sticky
        // header, then grid rows. So the tab, the camera cell and the recent section are effect
        // keys, and each change restarts collection with a fresh collector.
        val visibleIndex = snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.distinctUntilChanged()
        // The albums tab pages through the selector view model. Other tabs page through the
        // gallery view model, using the repository's loading flags and the current photo lists.
        if (currentTab == PhotoTab.ALBUMS) {
            visibleIndex.collect(PhotoSelectorAlbumPagingCollector(selectorViewModel, showRecentPhotos, photoGalleryViewModel, galleryMediaFilter))
        } else {
            visibleIndex.collect(
                PhotoSelectorPagingCollector(
                    currentTab, effectiveShowCamera, showRecentPhotos, photoGalleryViewModel,
                    galleryIsLoadingMore, galleryCanLoadMore, galleryAllPhotos, galleryPortraitPhotos, uiState
                )
            )
        }
    }

    // With skipHiddenState false the sheet can be fully hidden. Peek height is 0, there is no drag
    // handle and swiping is off, so only code holding scaffoldState opens or closes it: the sticky
    // header and the sheet content.
    val scaffoldState = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(skipHiddenState = false))
    // Counts as visible while expanded or while animating toward expanded, so the fade-in starts
    // as soon as opening begins, not when it ends.
    val isAlbumSheetVisible =
        scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded ||
            scaffoldState.bottomSheetState.targetValue == SheetValue.Expanded
    // Fades the sheet content over 120 ms, from 0 to 1 when opening and back to 0 when closing;
    // the value is read inside the sheet lambda.
    val albumSheetAlpha = animateFloatAsState(
        targetValue = if (isAlbumSheetVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 120),
        label = "photo_selector_album_sheet_alpha"
    )

    // The AnimatedVisibilityScope is cast with as?, so a scope that is not an AnimatedContentScope
    // reaches the content as null. A null onNavigateToVideoEdit becomes an empty lambda, so Next
    // in video mode then only logs the click.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            PhotoSelectorSheetLambda(
                albumSheetAlpha, photoGalleryViewModel, galleryMediaFilter, coroutineScope,
                scaffoldState, activeTabs, selectorViewModel, isAlbumSheetVisible
            )(this)
        },
        modifier = Modifier.fillMaxSize(),
        sheetPeekHeight = 0.dp,
        sheetDragHandle = null,
        sheetSwipeEnabled = false
    ) { paddingValues ->
        PhotoSelectorContent(
            hasUsageGuide = hasUsageGuide,
            title = title.orEmpty(),
            guideId = guideId.orEmpty(),
            mediaType = resolvedMediaType,
            isVideoMode = isVideoMode,
            selectedPhotos = selectedPhotos,
            density = density,
            analyticsViewModel = analyticsViewModel,
            maxSelection = maxSelection,
            orderedSelectedItems = orderedSelectedItems,
            multiSelectionStripItems = multiSelectionStripItems,
            viewModel = selectorViewModel,
            listState = listState,
            listBottomPadding = listBottomPadding,
            showRecentPhotos = showRecentPhotos,
            recentMediaItems = recentMediaItems,
            photoOrderMap = photoOrderMap,
            handlePhotoPreview = handlePhotoPreview,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope as? AnimatedContentScope,
            uiState = uiState,
            galleryIsPhotosLoaded = galleryIsPhotosLoaded,
            activeTabs = activeTabs,
            scaffoldState = scaffoldState,
            coroutineScope = coroutineScope,
            galleryLoadError = galleryLoadError,
            currentTab = currentTab,
            galleryAllPhotos = galleryAllPhotos,
            galleryPortraitPhotos = galleryPortraitPhotos,
            effectiveShowCamera = effectiveShowCamera,
            onPhotoSelectionChange = onPhotoSelectionChange,
            photoGalleryViewModel = photoGalleryViewModel,
            onDismiss = onBackClick,
            showUsageGuide = showUsageGuide,
            shouldEnablePreview = shouldEnablePreview,
            hasPermissions = hasPermissions,
            galleryIsLoading = galleryIsLoading,
            galleryMediaFilter = galleryMediaFilter,
            bottomActionHeight = bottomActionHeight,
            onNavigateToVideoEdit = onNavigateToVideoEdit ?: {}
        ).Content(paddingValues)
    }
}
