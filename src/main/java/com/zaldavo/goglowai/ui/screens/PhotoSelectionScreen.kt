/*
 * Builds the photo selection page by wiring the upload, recent-photo, gallery, selection and
 * analytics view models to one screen. Their flows are collected as State holders, and several are
 * passed to the page and to helper effects as State rather than as values. Side effects run
 * alongside: showing a per-template usage guide once, logging the page view, initialising the
 * selection view model, showing its messages as toasts and recovering from upload errors. Values
 * derived from the selection (ordered URIs, display orders, preview index, input-guide slots) feed
 * PhotoSelectionScreen16. That page is wrapped in a BottomSheetScaffold whose hidden sheet holds
 * the album picker.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.screens.components.AlbumSelectionBottomSheet
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLog

/**
 * 照片选择主页面
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun PhotoSelectionScreen(
    template: Template?,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onNavigateToHome: (isHome: Boolean) -> Unit,
    onTemplateIdClick: (String) -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onNoOpClick: () -> Unit = {},
    onTemplateClick: (Template) -> Unit = {},
    maxSelectedPhotos: Int = 1,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoSelectionViewModel: PhotoSelectionViewModel = hiltViewModel(),
    listState: LazyListState,
    userViewModel: UserViewModel,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope
) {
    // The context is used to read and write the guide flag in shared preferences and to show
    // toasts.
    val context = LocalContext.current
    
    // 使用 PhotoUploadViewModel 处理上传
    val photoUploadViewModel = hiltViewModel<PhotoUploadViewModel>()
    // The State holder is kept as well as the delegated value because the navigation effect, the
    // pending-upload effect and the page are given the holder.
    val uploadUiStateState = photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val uploadUiState by uploadUiStateState

    // 使用 RecentPhotosViewModel 获取最近照片
    val recentPhotosViewModel = hiltViewModel<RecentPhotosViewModel>()
    val recentPhotosState = recentPhotosViewModel.recentPhotos.collectAsStateWithLifecycle()

    // 相册照片由 PhotoGalleryViewModel 管理
    val photoGalleryViewModel = hiltViewModel<PhotoGalleryViewModel>()
    // Set by the guide effect below and read by the page, which gets the MutableState itself.
    val showUsageGuide = remember { mutableStateOf(false) }
    
    // 检查是否需要展示使用指南
    LaunchedEffect(template) {
        // Keyed on template, so it runs again when the template changes; a null template does
        // nothing.
        template?.let { tmpl ->
            val guideId = tmpl.photoSelectGuideType.guideId
            // The guide needs both the before-selection flag and a non-empty guide id; either one
            // missing skips the preference check entirely.
            if (tmpl.photoSelectGuideType.isShowBeforePhotoSelect && guideId.isNotEmpty()) {
                // 检查是否已展示过该模板的使用指南
                val prefs = context.getSharedPreferences("mira_preferences", Context.MODE_PRIVATE)
                // The key holds the template id, so a guide shown for one template does not stop
                // another template's guide from showing.
                val key = "usage_guide_shown_${tmpl.id}"
                val hasShown = prefs.getBoolean(key, false)
                
                // The flag is saved as soon as the guide is raised, not when it is dismissed, so
                // leaving the page at once still counts as shown.
                if (!hasShown) {
                    // 弹出使用指南
                    showUsageGuide.value = true
                    // 标记已展示
                    context.getSharedPreferences("mira_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(key, true)
                        .apply()
                    AppLog.d { "usage guide shown: ${tmpl.id}" }
                }
            }
        }
    }
    
    // 埋点：页面显示
    LaunchedEffect(Unit) {
        // Only the guide id is checked here, not the before-selection flag, so "有引导" is logged for
        // any template with a guide id.
        val hasGuide = template?.photoSelectGuideType?.guideId?.isNotEmpty() == true
        val guideStatus = if (hasGuide) "有引导" else "无引导"
        
        // Keyed on Unit, this logs once each time the screen enters composition, using the
        // template it had then.
        analyticsViewModel.logPageShow(
            page = "图片选择页",
            extraInfo = guideStatus // 引导状态：有引导 / 无引导
        )
    }
    
    // 从 PhotoGalleryViewModel 获取照片数据
    val repository = photoGalleryViewModel.repository
    // These holders go to the gallery effects and the page, which read the latest values
    // themselves.
    val isPhotosLoadedState = photoGalleryViewModel.isPhotosLoaded.collectAsStateWithLifecycle()
    val isPhotosLoaded by isPhotosLoadedState
    val isLoadingState = photoGalleryViewModel.isLoading.collectAsStateWithLifecycle()
    val isLoading by isLoadingState
    val loadErrorState = photoGalleryViewModel.loadError.collectAsStateWithLifecycle()
    val loadError by loadErrorState
    val allPhotosState = photoGalleryViewModel.allPhotos.collectAsStateWithLifecycle()
    val allPhotos by allPhotosState
    val portraitPhotosState = photoGalleryViewModel.portraitPhotos.collectAsStateWithLifecycle()
    // Paging flags come straight from the repository rather than from the gallery view model.
    val isLoadingMoreState = repository.isLoadingMore.collectAsStateWithLifecycle()
    val canLoadMoreState = repository.canLoadMore.collectAsStateWithLifecycle()

    // 从ViewModel收集状态
    val photoSelectionUiStateState = photoSelectionViewModel.uiState.collectAsStateWithLifecycle()
    val photoSelectionUiState by photoSelectionUiStateState
    
    // 初始化ViewModel
    LaunchedEffect(template, maxSelectedPhotos) {
        // Runs again when the template or the photo limit changes, so the view model always
        // matches the current arguments.
        photoSelectionViewModel.initialize(maxSelectedPhotos, template)
    }
    
    // 处理消息显示
    LaunchedEffect(photoSelectionUiState.message) {
        // Clearing after the toast resets the key to null, so a repeat of the same text changes
        // the key again and shows again. For example, "A" is shown and cleared to null, and a
        // second "A" then toasts once more.
        photoSelectionUiState.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            photoSelectionViewModel.clearMessage()
        }
    }
    
    // Tied to this composition and used to hide the album sheet from click callbacks.
    val coroutineScope = rememberCoroutineScope()
    
    // 处理系统返回键
    BackHandler {
        // The shared-animation flag is reset before leaving, so returning to the page starts
        // without it.
        photoSelectionViewModel.markSharedAnimated(false)
        onBackClick()
    }

    // 处理导航
    // A created task goes home, a paywall target to onTemplateIdClick and a coin-purchase target to
    // onTagClick, each with its session id. The target is consumed after navigating, so a later
    // recomposition or a return to this screen does not navigate again.
    PhotoSelectionNavigationEffect(uploadUiStateState, photoUploadViewModel, onNavigateToHome, onTemplateIdClick, onTagClick)
    
    // 监听待上传状态变化
    PhotoSelectionPendingUploadEffect(uploadUiStateState, photoUploadViewModel)
    
    // 监听上传错误
    LaunchedEffect(uploadUiState.error) {
        // On an upload error the pending upload is dropped and, when the selection is full, the
        // generate sheet reopens so the user can try again.
        uploadUiState.error?.let { error ->
            Log.e("PhotoSelectionScreen", "上传出现错误: ${error.toDisplayMessage()}")
            photoUploadViewModel.clearPendingUpload()
            
            // This needs an exact match: with a limit of 2, two picks reopen the sheet and one
            // pick does not.
            if (photoSelectionUiState.selectedItems.size == photoSelectionUiState.maxSelectedPhotos) {
                photoSelectionViewModel.setShowGenerateBottomSheet(true)
            }
        }
    }

    val selectedTabIndex = photoSelectionUiState.selectedTabIndex
    val selectedAlbum = photoSelectionUiState.selectedAlbum
    val albumPhotos = photoSelectionUiState.albumPhotos
    // Starts false on each entry into composition; the gallery effect and the page get the
    // MutableState.
    val hasPermissions = remember { mutableStateOf(false) }
    val hasPhotoPermission by hasPermissions
    
    // 计算选中的照片URI列表（保持顺序）
    val selectedUris = ArrayList(photoSelectionUiState.selectedItems.map { it.photo.uri.toString() })

    // 计算展示用 displayOrder 映射
    val displayOrders = photoSelectionUiState.selectedItems.associate { it.photo.uri.toString() to it.displayOrder }

    val showGenerateBottomSheet = photoSelectionUiState.showGenerateBottomSheet

    // 计算预览索引（基于原始 gridItemIndex）
    val previewIndex = photoSelectionUiState.previewPhoto?.let { photo ->
        photoSelectionUiState.selectedItems.find { it.photo.uri == photo.uri }?.source?.gridItemIndex ?: -1
    } ?: -1

    // Slot currently being filled. Together with inputGuideMap below it tells the picker which
    // slot is active and which URI sits in each slot, leaving out selected items that have no
    // slot.
    val currentInputGuideIndex = photoSelectionUiState.currentInputGuideIndex
    
    // 构建输入引导图映射（用于在选择器中显示）
    val inputGuideMap = photoSelectionUiState.selectedItems
        .filter { it.inputGuideIndex != null }
        .associate { it.inputGuideIndex!! to it.photo.uri.toString() }

    // 标签项
    val tabs = listOf(PhotoTab.CAMERA_ROLL, PhotoTab.PORTRAIT, PhotoTab.ALBUMS)

    // Album 选择器 BottomSheet 状态（在最外层管理）
    val scaffoldState = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(skipHiddenState = false))
    // Counting a sheet that is heading to Expanded as visible makes the fade start as soon as
    // expansion begins, and start falling as soon as a hide begins.
    val isAlbumSheetVisible =
        scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded ||
            scaffoldState.bottomSheetState.targetValue == SheetValue.Expanded
    // A 120 ms fade laid over the sheet's own slide; the box below reads it in graphicsLayer.
    val albumSheetAlpha by animateFloatAsState(
        targetValue = if (isAlbumSheetVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 120),
        label = "photo_selection_album_sheet_alpha"
    )

    // 获得权限或加载失败后重新加载照片
    PhotoSelectionGalleryEffect(
        photoSelectionViewModel,
        photoGalleryViewModel,
        hasPermissions,
        isPhotosLoadedState,
        isLoadingState,
        loadErrorState,
        photoSelectionUiStateState
    )
    // Receives the holders rather than values, so it reads the current loading, loaded, error and
    // photo states.
    PhotoSelectionRepositoryStatusEffect(isLoadingState, isPhotosLoadedState, loadErrorState, allPhotosState)

    // Logs only when one of the three load flags changes; the count is whatever allPhotos holds at
    // that moment.
    LaunchedEffect(isLoading, isPhotosLoaded, loadError) {
        AppLog.d {
            "photo load state: isLoading=$isLoading, isPhotosLoaded=$isPhotosLoaded, " +
                "loadError=$loadError, count=${allPhotos.size}"
        }
    }

    // The index is passed on unchanged; the view model decides what a slot click does.
    val onItemClick: (Int) -> Unit = { index ->
        photoSelectionViewModel.handleItemClick(index)
    }

    // State is read straight after removal; once nothing is selected, the preview photo is cleared
    // and the generate sheet closed.
    val onRemoveImage: (Int) -> Unit = { index ->
        photoSelectionViewModel.handleRemoveImage(index)
        if (photoSelectionViewModel.uiState.value.selectedItems.isEmpty()) {
            photoSelectionViewModel.clearSelectedPhoto()
            photoSelectionViewModel.setShowGenerateBottomSheet(false)
        }
    }

    // The tab index is looked up in tabs, whose order makes index 2 ALBUMS, matching
    // setSelectedTabIndex(2) in the album callback; an index outside 0 to 2 throws here.
    val onPhotoSelected: (Photo, Boolean, Int) -> Unit = { photo, isSelected, gridItemIndex ->
        val sourceType = when (tabs[selectedTabIndex]) {
            PhotoTab.CAMERA_ROLL -> PhotoSourceType.CAMERA_ROLL
            PhotoTab.PORTRAIT -> PhotoSourceType.PORTRAIT
            PhotoTab.ALBUMS -> PhotoSourceType.ALBUMS
        }
        val albumName = if (sourceType == PhotoSourceType.ALBUMS && selectedAlbum != null) selectedAlbum.name else null
        // 多图模板且配置了输入引导时按引导位选择
        val useInputGuide = maxSelectedPhotos > 1 && !template?.input?.inputGuide.isNullOrEmpty()

        if (isSelected) {
            // useInputGuide is true only for multi-photo templates with a non-empty input guide: a
            // limit of 3 with a guide gives true, while a limit of 1 gives false whatever the
            // guide.
            photoSelectionViewModel.selectPhoto(photo, sourceType, albumName, useInputGuide, gridItemIndex)
        } else {
            photoSelectionViewModel.deselectPhoto(photo)
        }
        if (isSelected) {
            // Selecting makes the photo the current one; deselecting clears it only once the whole
            // selection is empty.
            photoSelectionViewModel.setSelectedPhoto(photo)
        } else if (photoSelectionViewModel.uiState.value.selectedItems.isEmpty()) {
            photoSelectionViewModel.clearSelectedPhoto()
        }

        if (uploadUiState.pendingUpload != null) {
            // 仅在可调试构建中输出日志
            val isDebuggable = AppLog.isDebuggable ?: run {
                // Computed once from the application's debuggable flag and cached on AppLog; with
                // no context it falls back to false and caches that.
                val debuggable = AppLog.context?.let {
                    (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } ?: false
                AppLog.isDebuggable = debuggable
                debuggable
            }
            if (isDebuggable) {
                Log.d("PhotoSelectionScreen", "重新选择照片，清理之前的待上传状态")
            }
            // A new pick drops the pending upload built from the earlier selection.
            photoUploadViewModel.clearPendingUpload()
        }
        if (uploadUiState.error != null) {
            // Clearing the error lets the error effect above fire again for the next error, even
            // one with the same value.
            photoUploadViewModel.clearError()
        }
    }

    // Preview only goes ahead when canSelectMorePhotos accepts the photo; otherwise nothing
    // happens and no click is logged.
    fun handlePhotoPreview(photo: Photo) {
        if (photoSelectionViewModel.canSelectMorePhotos(photo)) {
            photoSelectionViewModel.setSelectedPhoto(photo)
            onNoOpClick()
            // A missing template is logged with an empty name.
            analyticsViewModel.logElementClick("图片选择页-照片预览", "图片选择页", template?.name ?: "")
        }
    }

    // Album 选择器 BottomSheet（作为 Scaffold 的 sheetContent）
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.95f)
                    .graphicsLayer { alpha = albumSheetAlpha }
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                // The picker only lists images. Choosing an album hides the sheet, switches to the
                // albums tab and installs the album with no photos, marked as loading with more to
                // load.
                AlbumSelectionBottomSheet(
                    repository = repository,
                    mediaFilter = GalleryMediaFilter.IMAGE,
                    onAlbumSelected = { album ->
                        // 1. 立即收起 BottomSheet
                        coroutineScope.launch {
                            // With sheetPeekHeight at 0, hiding leaves nothing of the
                            // sheet on screen.
                            scaffoldState.bottomSheetState.hide()
                        }

                        photoSelectionViewModel.setSelectedTabIndex(2) // 2 = ALBUMS

                        // The album starts empty and loading; the page loads its photos once the
                        // albums tab shows it.
                        photoSelectionViewModel.setSelectedAlbum(
                            album = album,
                            photos = emptyList(),
                            canLoadMore = true,
                            isLoadingMore = true
                        )
                    },
                    onDismiss = {
                        coroutineScope.launch {
                            // Hiding is a suspend animation, so it runs in the composition scope
                            // instead of inside the callback.
                            scaffoldState.bottomSheetState.hide()
                        }
                    },
                    isVisible = isAlbumSheetVisible,
                    modifier = Modifier.fillMaxSize()
                )
            }
        },
        modifier = modifier.fillMaxSize(),
        sheetPeekHeight = 0.dp,
        sheetDragHandle = null,
        sheetSwipeEnabled = false
    ) {
        // The sheet has no peek height, no drag handle and swipe is off, so it opens only through
        // scaffoldState, which is passed on here. The page is given zero padding rather than the
        // scaffold's inner padding.
        PhotoSelectionScreen16(
            photoUploadViewModel = photoUploadViewModel,
            showUsageGuide = showUsageGuide,
            template = template,
            showGenerateBottomSheet = showGenerateBottomSheet,
            photoSelectionViewModel = photoSelectionViewModel,
            onBackClick = onBackClick,
            onCloseClick = onCloseClick,
            maxSelectedPhotos = maxSelectedPhotos,
            selectedPhotos = selectedUris,
            selectedItemIndex = currentInputGuideIndex,
            itemImages = inputGuideMap,
            onItemClick = onItemClick,
            onRemoveImage = onRemoveImage,
            analyticsViewModel = analyticsViewModel,
            userViewModel = userViewModel,
            selectedPhotoItemIndex = previewIndex,
            galleryIsPhotosLoaded = isPhotosLoadedState,
            photoSelectionUiState = photoSelectionUiStateState,
            listState = listState,
            selectedTabIndex = selectedTabIndex,
            galleryIsLoadingMore = isLoadingMoreState,
            galleryCanLoadMore = canLoadMoreState,
            galleryAllPhotos = allPhotosState,
            galleryPortraitPhotos = portraitPhotosState,
            albumPhotos = albumPhotos,
            photoGalleryViewModel = photoGalleryViewModel,
            selectedAlbum = selectedAlbum,
            recentPhotos = recentPhotosState,
            photoOrderMap = displayOrders,
            onNavigateToPreview = onNoOpClick,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            scaffoldState = scaffoldState,
            coroutineScope = coroutineScope,
            galleryLoadError = loadErrorState,
            onPhotoSelectionChange = onPhotoSelected,
            repository = repository,
            tabs = tabs,
            hasPermissions = hasPermissions,
            galleryIsLoading = isLoadingState,
            onNavigateToInput = { selected -> selected?.let(onTemplateClick) },
            uploadUiState = uploadUiStateState
        )(PaddingValues(0.dp))
    }
}
