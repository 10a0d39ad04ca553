/*
 * A composable screen object that takes all of its data and callbacks in its constructor and draws
 * a photo picker when invoked. The picker has a header, a recent-photos row, a sticky tab bar and
 * a three-column grid of camera-roll, portrait or album photos, with overlays for the usage guide,
 * loading, errors, permissions and a generate bottom sheet. Data comes in as plain values or as
 * State objects read during composition, and user actions go out to the view models or to the
 * lambdas passed in. Several LaunchedEffects tie things together: one asks the selection view
 * model for a scroll target, another carries out any pending scrollRequest and then clears it, one
 * pages the gallery and one loads the chosen album's images.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoRepository
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.GenerateActionBottomSheet
import com.zaldavo.goglowai.ui.components.PermissionHandler
import com.zaldavo.goglowai.ui.components.UsageGuideDialog
import com.zaldavo.goglowai.ui.screens.components.GridItem
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionHeader
import com.zaldavo.goglowai.ui.screens.components.PhotoTabNavigation
import com.zaldavo.goglowai.ui.screens.components.RecentPhotosSection
import com.zaldavo.goglowai.ui.theme.PhotoActionSheetBackground
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.media.getRequiredPermissions

/**
 * Opts in to the experimental shared-transition, foundation, Material 3 and Accompanist
 * permissions APIs; stickyHeader and BottomSheetScaffoldState are among the experimental APIs used
 * below.
 */
@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalFoundationApi::class,
    ExperimentalMaterial3Api::class,
    com.google.accompanist.permissions.ExperimentalPermissionsApi::class
)
/**
 * Every input is fixed when the object is built, and only the State and MutableState values are
 * re-read on recomposition. A change to a plain value such as selectedTabIndex or selectedPhotos
 * therefore needs a new instance. showUsageGuide and hasPermissions are written here as well as by
 * whoever owns them.
 */
internal class PhotoSelectionScreen16(
    private val photoUploadViewModel: PhotoUploadViewModel,
    private val showUsageGuide: MutableState<Boolean>,
    private val template: Template?,
    private val showGenerateBottomSheet: Boolean,
    private val photoSelectionViewModel: PhotoSelectionViewModel,
    private val onBackClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val maxSelectedPhotos: Int,
    private val selectedPhotos: List<String>,
    private val selectedItemIndex: Int,
    private val itemImages: Map<Int, String>,
    private val onItemClick: (Int) -> Unit,
    private val onRemoveImage: (Int) -> Unit,
    private val analyticsViewModel: AnalyticsViewModel,
    private val userViewModel: UserViewModel,
    private val selectedPhotoItemIndex: Int,
    private val galleryIsPhotosLoaded: State<Boolean>,
    private val photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>,
    private val listState: LazyListState,
    private val selectedTabIndex: Int,
    private val galleryIsLoadingMore: State<Boolean>,
    private val galleryCanLoadMore: State<Boolean>,
    private val galleryAllPhotos: State<List<Photo>>,
    private val galleryPortraitPhotos: State<List<Photo>>,
    private val albumPhotos: List<Photo>,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val selectedAlbum: Album?,
    private val recentPhotos: State<List<Photo>>,
    private val photoOrderMap: Map<String, Int>,
    private val onNavigateToPreview: () -> Unit,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val galleryLoadError: State<String?>,
    private val onPhotoSelectionChange: (Photo, Boolean, Int) -> Unit,
    private val repository: PhotoRepository,
    private val tabs: List<PhotoTab>,
    private val hasPermissions: MutableState<Boolean>,
    private val galleryIsLoading: State<Boolean>,
    private val onNavigateToInput: (Template?) -> Unit,
    private val uploadUiState: State<PhotoUploadUiState>
) {
    // Everything sits inside one Box: the Column holding the header and list comes first, then the
    // guide dialog, loading overlay, error overlay, permission handler and generate sheet in that
    // order, so each later one draws above the earlier ones.
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Only this Column is inset from the system bars; the overlays further down are
            // children of the outer Box and are positioned against the full screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) {
                PhotoSelectionHeader(
                    {
                        // Back first sets the view model's sharedAnimated flag to false, which is
                        // what RecentPhotosSection reads as isEntering, and then calls
                        // onBackClick; the close callback is passed through without that reset.
                        photoSelectionViewModel.markSharedAnimated(false)
                        onBackClick()
                    },
                    onCloseClick,
                    template?.name ?: "",
                    maxSelectedPhotos,
                    template?.input?.inputGuide ?: emptyList(),
                    selectedPhotos.size,
                    selectedItemIndex,
                    itemImages,
                    onItemClick,
                    onRemoveImage,
                    {
                        // Opens the same dialog that is drawn near the bottom of this method, then
                        // logs the click with the template name, or an empty string when there is
                        // no template.
                        showUsageGuide.value = true
                        analyticsViewModel.logElementClick(
                            "\u56fe\u7247\u9009\u62e9\u9875-\u5f15\u5bfc",
                            "\u56fe\u7247\u9009\u62e9\u9875",
                            template?.name ?: ""
                        )
                    },
                    template?.photoSelectGuideType?.guideId
                )

                val authState by userViewModel.authState.collectAsStateWithLifecycle()
                val userProfile = authState.userProfile
                // Leave room at the bottom of the list for the generate sheet.
                val sheetHeight = if (userProfile != null && userProfile.isPremium) 153 else 229
                // Example: with the sheet shown, a premium user gets 153.dp of bottom padding,
                // while a non-premium user or one with no profile gets 229.dp; with the sheet
                // hidden the padding is 0.dp whatever the profile.
                val bottomPadding = (if (!showGenerateBottomSheet) 0 else sheetHeight).dp
                // Density is read here during composition because a CompositionLocal cannot be
                // read inside the coroutine of a LaunchedEffect; the effect below passes its
                // pixels-per-dp value to the view model.
                val density = LocalDensity.current

                // Reruns whenever the sheet's visibility, the selected item index or the loaded
                // flag changes, but asks for a scroll only while the sheet is shown and photos are
                // loaded; the view model answers through scrollRequest, which the next effect
                // consumes.
                LaunchedEffect(showGenerateBottomSheet, selectedPhotoItemIndex, galleryIsPhotosLoaded.value) {
                    if (showGenerateBottomSheet && galleryIsPhotosLoaded.value) {
                        photoSelectionViewModel.requestScrollToSelectedPhoto(selectedPhotoItemIndex, galleryIsPhotosLoaded.value, density.density)
                    }
                }

                // Keyed on the request itself, so each new request restarts the effect and a null
                // one does nothing. Clearing after the animation puts the key back to null, so an
                // identical later request still counts as a change and scrolls again. If a newer
                // request cancels this one mid-scroll, the clear is skipped for the old request.
                LaunchedEffect(photoSelectionUiState.value.scrollRequest) {
                    val request = photoSelectionUiState.value.scrollRequest ?: return@LaunchedEffect
                    listState.animateScrollToItem(request.targetIndex, request.scrollOffset)
                    photoSelectionViewModel.clearScrollRequest()
                }

                // Keyed on the tab and the loaded flag, so switching tabs cancels the running
                // collector and starts a new one. The albums tab gets no paging here. snapshotFlow
                // emits only when the last visible index actually changes.
                LaunchedEffect(selectedTabIndex, galleryIsPhotosLoaded.value) {
                    if (!galleryIsPhotosLoaded.value || tabs[selectedTabIndex] == PhotoTab.ALBUMS) {
                        return@LaunchedEffect
                    }
                    // Load the next page once the end of the list becomes visible.
                    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                        .collect { lastVisibleIndex ->
                            val totalItems = listState.layoutInfo.totalItemsCount
                            // totalItemsCount counts every LazyColumn item, including the recent
                            // row and the tab header. Example: 40 items with index 39 visible
                            // gives 39 >= 39, so a page loads unless one is already loading or no
                            // more can load. An empty list gives 0 >= -1, which also passes.
                            if (lastVisibleIndex >= totalItems - 1 &&
                                !galleryIsLoadingMore.value &&
                                galleryCanLoadMore.value
                            ) {
                                photoGalleryViewModel.loadMorePhotos()
                            }
                        }
                }

                // Keyed on the album id as well, so picking a different album fetches again. Only
                // image items are requested, and they are handed to the view model together with
                // the album. The list then jumps to the top without animation, so the new album
                // starts at its first row.
                LaunchedEffect(selectedTabIndex, selectedAlbum?.id, galleryIsPhotosLoaded.value) {
                    if (galleryIsPhotosLoaded.value &&
                        tabs[selectedTabIndex] == PhotoTab.ALBUMS &&
                        selectedAlbum != null
                    ) {
                        val photos = repository.getPhotosInAlbum(selectedAlbum.id, GalleryMediaFilter.IMAGE)
                        photoSelectionViewModel.setSelectedAlbum(selectedAlbum, photos)
                        listState.scrollToItem(0)
                    }
                }

                // The bottom content padding matches the sheet height computed above, so the last
                // grid row can scroll clear of the sheet instead of sitting under it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = bottomPadding)
                ) {
                    // The key comes from the recent-photos list's hash, so a changed list normally
                    // gives this row a new key, and the lazy list treats it as a new item rather
                    // than reusing the old one's state.
                    item(key = recentPhotos.value.hashCode()) {
                        // Recent photos are picked without an album and without a grid position; a
                        // multi-photo template with input guides fills the focused guide slot.
                        val useInputGuide = maxSelectedPhotos > 1 && !template?.input?.inputGuide.isNullOrEmpty()
                        RecentPhotosSection(
                            photos = recentPhotos.value,
                            selectedPhotoUris = selectedPhotos,
                            photoOrderMap = photoOrderMap,
                            onPhotoSelected = { photo, selected ->
                                if (selected) {
                                    photoSelectionViewModel.selectPhoto(photo, PhotoSourceType.RECENT_PHOTOS, null, useInputGuide, -1)
                                } else {
                                    photoSelectionViewModel.deselectPhoto(photo)
                                }
                            },
                            isPhotoCropped = { photo -> photoSelectionViewModel.isPhotoCropped(photo) },
                            onPhotoPreview = { photo ->
                                if (photoSelectionViewModel.canSelectMorePhotos(photo)) {
                                    // Runs only when canSelectMorePhotos returns true for this
                                    // photo; otherwise the tap does nothing. The photo is stored
                                    // on the view model before onNavigateToPreview is called.
                                    photoSelectionViewModel.setSelectedPhoto(photo)
                                    onNavigateToPreview()
                                }
                            },
                            isVideo = false,
                            maxSelection = maxSelectedPhotos,
                            sharedTransitionScope = sharedTransitionScope,
                            animatedContentScope = animatedContentScope,
                            isEntering = photoSelectionUiState.value.sharedAnimated
                        )
                    }

                    // The tab bar appears only after the gallery has loaded. As a sticky header it
                    // stays pinned at the top while the grid rows scroll under it.
                    if (galleryIsPhotosLoaded.value) {
                        stickyHeader(key = "photo_tab_navigation") {
                            PhotoTabNavigation(
                                tabs = tabs,
                                selectedTabIndex = selectedTabIndex,
                                onTabClick = { index, _ ->
                                    photoSelectionViewModel.setSelectedTabIndex(index)
                                    // Switching tabs also hides the sheet.
                                    coroutineScope.launch { scaffoldState.bottomSheetState.hide() }
                                },
                                scaffoldState = scaffoldState,
                                coroutineScope = coroutineScope
                            )
                        }
                    }

                    // The grid is built only when permission is granted, photos are loaded and
                    // there is no load error; in the other cases the overlays below show the state
                    // instead.
                    if (hasPermissions.value && galleryIsPhotosLoaded.value && galleryLoadError.value == null) {
                        // This when is an expression with no else branch, so adding a PhotoTab
                        // value stops it compiling until that value gets its own branch here.
                        val photos = when (tabs[selectedTabIndex]) {
                            PhotoTab.CAMERA_ROLL -> galleryAllPhotos.value
                            PhotoTab.PORTRAIT -> galleryPortraitPhotos.value
                            PhotoTab.ALBUMS -> albumPhotos
                        }
                        // Only the portrait tab tags its items as PORTRAIT; the camera roll and
                        // albums pass UNKNOWN down to each row's content.
                        val category = when (tabs[selectedTabIndex]) {
                            PhotoTab.PORTRAIT -> PhotoCategory.PORTRAIT
                            else -> PhotoCategory.UNKNOWN
                        }
                        // The camera roll starts with a camera tile.
                        val gridItems = if (tabs[selectedTabIndex] == PhotoTab.CAMERA_ROLL) {
                            // Only on the camera roll is a camera tile placed before the photos,
                            // so in that tab every photo sits one grid position further along than
                            // its index in the photo list.
                            listOf(GridItem(isCameraItem = true)) + photos.map { GridItem(photo = it) }
                        } else {
                            photos.map { GridItem(photo = it) }
                        }
                        // Example: the camera roll with 7 photos gives 8 grid items, which
                        // chunked(3) splits into rows of 3, 3 and 2; the last row may hold fewer
                        // than three items.
                        val rows = gridItems.chunked(3)
                        // Each row's key joins its members' keys with "-", for example
                        // "camera-uriA-uriB" for the first camera-roll row. The camera tile has no
                        // photo, so it uses the fixed word instead. When photos shift between
                        // rows, those rows get new keys.
                        items(
                            count = rows.size,
                            key = { index ->
                                rows[index].joinToString("-") { item ->
                                    if (item.isCameraItem) {
                                        "camera"
                                    } else {
                                        item.photo!!.uri.toString()
                                    }
                                }
                            }
                        ) { rowIndex ->
                            PhotoSelectionItemContent(
                                rowIndex,
                                rows,
                                category,
                                onPhotoSelectionChange,
                                repository,
                                photoSelectionUiState,
                                selectedPhotos,
                                selectedTabIndex,
                                photoSelectionViewModel,
                                onNavigateToPreview,
                                analyticsViewModel,
                                template,
                                photoOrderMap,
                                maxSelectedPhotos,
                                sharedTransitionScope,
                                animatedContentScope,
                                tabs
                            )
                        }
                    }
                }
            }

            // The dialog's dismiss callback sets the shared flag back to false, closing what the
            // header's guide button opened.
            if (showUsageGuide.value) {
                UsageGuideDialog(
                    template?.name ?: "",
                    template?.photoSelectGuideType?.guideId
                ) {
                    showUsageGuide.value = false
                }
            }

            // Shown only while the first load runs with permission granted. Later page loads use
            // the separate loading-more flag, so they never bring this overlay back over a
            // populated grid.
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

            // The error overlay shows a fixed title resource, then the raw error message, then a
            // retry button.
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
                        // The error is cleared before the reload starts. Since the grid needs a
                        // null error, clearing it hides this overlay and lets the loading overlay
                        // take over while the images load.
                        Button(
                            onClick = {
                                photoGalleryViewModel.clearError()
                                photoGalleryViewModel.loadPhotos(GalleryMediaFilter.IMAGE)
                            }
                        ) {
                            Text(text = "Retry")
                        }
                    }
                }
            }

            // Stays in composition only while permission is missing. Once hasPermissions turns
            // true this branch is dropped and the gallery conditions above can pass.
            if (!hasPermissions.value) {
                PermissionHandler(
                    getRequiredPermissions(PhotoSelectorMediaType.IMAGE).toList(),
                    stringResource(2131886742),
                    {
                        // The grant callback is composable content, so the shared flag is set from
                        // a one-time effect after composition rather than written directly while
                        // composing.
                        LaunchedEffect(Unit) {
                            hasPermissions.value = true
                        }
                    },
                    requestDelay = 400L
                )
            }

            // The preview photo is read from the current UI state here and passed into the sheet's
            // content.
            val previewPhoto = photoSelectionUiState.value.previewPhoto
            // Aligned to the bottom of the outer Box, so it sits over the list area that the
            // bottom padding keeps clear. Its content lambda builds a
            // PhotoSelectionGenerateContent and invokes it at once, with onNavigateToInput wrapped
            // so the chosen template is forwarded unchanged.
            GenerateActionBottomSheet(
                showGenerateBottomSheet,
                {
                    PhotoSelectionGenerateContent(
                        showGenerateBottomSheet,
                        template,
                        analyticsViewModel,
                        selectedPhotos,
                        previewPhoto,
                        photoSelectionViewModel,
                        photoSelectionUiState,
                        photoUploadViewModel,
                        userViewModel,
                        { selected -> onNavigateToInput(selected) }
                    )()
                },
                Modifier.align(Alignment.BottomCenter),
                PhotoActionSheetBackground
            )
        }

        // Drawn after the Box rather than inside it and fed the latest upload state each
        // recomposition; its callback clears the upload view model's error.
        PhotoSelectionDialogs(uploadUiState.value) {
            photoUploadViewModel.clearError()
        }
    }
}
