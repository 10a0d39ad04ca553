/*
 * Shows one gallery photo full screen, lets the user toggle its selection, and offers an in-place
 * crop editor built on ImageCropper. SimplePhotoPreviewScreen reads the preview photo and
 * selection limits from PhotoSelectorViewModel, loads the bitmap on the IO dispatcher, and keeps
 * all crop state in remembered local state: mode flags, trigger counters and crop properties. Two
 * overlays sit above one shared ImageCropper: SimplePhotoPreviewContent in preview mode and
 * PhotoCropContent in crop mode, switched by isCroppingMode. The system back gesture, the back
 * button and the automatic return after selecting all go through handleBackClick, which leaves
 * crop mode first and only then leaves the screen.
 */
package com.zaldavo.goglowai.ui.screens

import app.media.UriBitmapLoader
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoPreviewState
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.InputNextButtonSection
import com.zaldavo.goglowai.ui.components.MiraSelectionCheckbox
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PhotoActionSheetBackground
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.smarttoolfactory.cropper.ImageCropper
import com.smarttoolfactory.cropper.model.AspectRatio
import com.smarttoolfactory.cropper.model.OutlineType
import com.smarttoolfactory.cropper.model.RectCropShape
import com.smarttoolfactory.cropper.settings.CropDefaults
import com.smarttoolfactory.cropper.settings.CropOutlineProperty
import com.smarttoolfactory.cropper.settings.CropType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 简化的图片预览页面（预览与裁剪编辑）
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SimplePhotoPreviewScreen(
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoSelectorViewModel: PhotoSelectorViewModel = hiltViewModel(),
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedVisibilityScope
) {
    StatusBarController(false)
    val photoSelectorUiState by photoSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val currentPhoto = photoSelectorUiState.previewPhoto

    val previewState = photoSelectorViewModel.getPreviewState()
    val batchSelectedItems = photoSelectorUiState.selectedItems
    val maxSelectableCount = photoSelectorUiState.maxSelection
    // In multi-select the Next sheet appears only once the selection is full, e.g. max 3 with 2
    // selected gives false and with 3 gives true; in single-select it depends only on whether this
    // photo is selected.
    val shouldShowNext = if (maxSelectableCount > 1) {
        batchSelectedItems.size >= maxSelectableCount
    } else {
        previewState.isSelected
    }
    // The +1 counts the photo about to be selected, so selecting returns to the grid only while
    // the selection would still be short. With max 3 and 1 selected, 1+1=2<3 gives true. With 2
    // selected, 3<3 gives false, so the user stays here and sees Next.
    val shouldAutoBackAfterSelect = maxSelectableCount > 1 && (batchSelectedItems.size + 1) < maxSelectableCount

    // Until the view model publishes a preview photo, only a centered spinner on black is drawn,
    // and the rest of the screen is skipped for this composition.
    if (currentPhoto == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.White)
        }
        return
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // 裁剪手柄尺寸（像素）
    val handleSize = with(LocalDensity.current) { 40.dp.toPx() }

    // 裁剪和旋转相关状态
    var isCroppingMode by remember { mutableStateOf(false) }
    // Holds the bitmap actually shown. It is replaced by the loaded file, by a crop result, or by
    // a reload on cancel or reset.
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // Set to true to ask ImageCropper to produce a crop. onCropSuccess sets it back to false.
    var crop by remember { mutableStateOf(false) }
    // True between onCropStart and onCropSuccess. It drives the spinner and blocks repeated
    // confirm taps.
    var isCropping by remember { mutableStateOf(false) }
    var isRatioLocked by remember { mutableStateOf(true) }
    var rotationAngle by remember { mutableStateOf(0f) }
    // Resets and rotations are signalled to ImageCropper by bumping these counters. Because they
    // only increase, each click yields a new value.
    var resetTrigger by remember { mutableStateOf(0) }
    // Set just before leaving the screen, so the preview controls fade out instead of staying on
    // top during navigation.
    var isExiting by remember { mutableStateOf(false) }

    // Keyed on the flag, so a page-show event is logged each time crop mode turns on, not when it
    // turns off.
    LaunchedEffect(isCroppingMode) {
        if (isCroppingMode) {
            analyticsViewModel.logPageShow("图片编辑页")
        }
    }
    // Keyed on Unit, so this runs once for as long as the screen stays in composition.
    LaunchedEffect(Unit) { analyticsViewModel.logPageShow("图片选择-大图确认") }

    // Reloads whenever the photo or its display URI changes. The display URI wins over the
    // original when present, and decoding runs on Dispatchers.IO to keep the main thread free.
    LaunchedEffect(currentPhoto.uri, previewState.displayUri) {
        val sourceUri = previewState.displayUri ?: currentPhoto.uri
        imageBitmap = withContext(Dispatchers.IO) {
            UriBitmapLoader.load(context, sourceUri)
        }
    }

    // Base properties for the cropper: rectangular outline, aspect ratio 0.75 locked, rotation
    // gesture off. cropType and fixedAspectRatio are overridden per mode when passed to
    // ImageCropper.
    var cropProperties by remember {
        mutableStateOf(
            CropDefaults.properties(
                cropType = CropType.StaticHandles,
                handleSize = handleSize,
                cropOutlineProperty = CropOutlineProperty(OutlineType.Rect, RectCropShape()),
                aspectRatio = AspectRatio(0.75f),
                rotatable = false,
                fixedAspectRatio = true
            )
        )
    }
    var rotateTrigger by remember { mutableStateOf(0) }

    // 裁剪模式下先退出裁剪并恢复原图，否则退出页面
    fun handleBackClick() {
        // Cancelling crop mode discards any rotation or crop frame by reloading the same source
        // the initial load used (display URI, else original). The ratio lock also returns to its
        // default.
        if (isCroppingMode) {
            isCroppingMode = false
            crop = false
            isRatioLocked = true
            // 重置旋转角度为原始角度
            rotationAngle = 0f

            scope.launch {
                val sourceUri = previewState.displayUri ?: currentPhoto.uri
                imageBitmap = withContext(Dispatchers.IO) {
                    UriBitmapLoader.load(context, sourceUri)
                }
            }
        } else {
            // Setting isExiting before onBackClick hides the preview overlay while the
            // shared-bounds transition animates the image back.
            isExiting = true
            // 预览页退出：隐藏预览内容（淡出）
            onBackClick()
        }
    }

    // Routes the system back gesture through the same two-stage logic as the on-screen back
    // button.
    BackHandler {
        handleBackClick()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Copied to a local val so the delegated state can be smart-cast to non-null.
            val bitmap = imageBitmap
            if (bitmap != null) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                ) {
                    // The image is tied to the other destination through sharedBounds. The
                    // transition matches elements by this URI-based key, and scaleToBounds scales
                    // the content rather than relaying it out during the animation.
                    val cropperModifier = with(sharedTransitionScope) {
                        Modifier
                            .fillMaxSize()
                            .sharedBounds(
                                sharedContentState = rememberSharedContentState(key = "photo-${currentPhoto.uri}"),
                                animatedVisibilityScope = animatedContentScope,
                                enter = fadeIn(tween(120)),
                                exit = fadeOut(tween(120)),
                                resizeMode = SharedTransitionScope.ResizeMode.scaleToBounds()
                            )
                    }
                    // One cropper serves both modes. In preview mode CropType.Preview shows the
                    // image without handles, and in crop mode StaticHandles enables editing. The
                    // ratio lock always comes from isRatioLocked.
                    ImageCropper(
                        modifier = cropperModifier,
                        imageBitmap = bitmap,
                        contentDescription = "Photo",
                        cropStyle = CropDefaults.style().copy(overlayColor = PureWhite),
                        cropProperties = cropProperties.copy(
                            cropType = if (isCroppingMode) CropType.StaticHandles else CropType.Preview,
                            fixedAspectRatio = isRatioLocked
                        ),
                        crop = crop,
                        resetTrigger = resetTrigger,
                        rotateTrigger = rotateTrigger,
                        rotationStep = -90f,
                        onCropStart = { isCropping = true },
                        onCropSuccess = { croppedBitmap ->
                            isCropping = false
                            crop = false
                            scope.launch {
                                // The cropped result replaces the shown bitmap and returns to
                                // preview mode. It is not reloaded from a URI here, so it lasts
                                // only as long as this screen's state.
                                imageBitmap = croppedBitmap
                                isCroppingMode = false
                                rotationAngle = 0f
                            }
                        },
                    )
                }
            }
        }

        // Drawn over the image while a crop is being computed.
        if (isCropping) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Brand
            )
        }

        // 预览模式（包含底部操作区，和预览图是两层）
        AnimatedVisibility(
            visible = !isCroppingMode && !isExiting,
            modifier = with(sharedTransitionScope) { Modifier.renderInSharedTransitionScopeOverlay() },
            enter = fadeIn(tween(200)),
            exit = fadeOut(tween(200))
        ) {
            // renderInSharedTransitionScopeOverlay above keeps these controls drawn on top of the
            // shared image while it animates.
            SimplePhotoPreviewContent(
                photo = currentPhoto,
                state = previewState,
                onBackClick = {
                    handleBackClick()
                },
                onEditClick = {
                    isCroppingMode = true
                    isRatioLocked = true
                    cropProperties = cropProperties.copy(fixedAspectRatio = true)
                    analyticsViewModel.logElementClick("图片选择-大图确认-编辑")
                },
                showBottomActions = shouldShowNext,
                autoBackAfterSelect = shouldAutoBackAfterSelect,
                onAutoBack = { handleBackClick() },
                onNextClick = onNextClick,
                model = analyticsViewModel,
                photoSelectorViewModel = photoSelectorViewModel,
            )
        }

        // 裁剪模式
        AnimatedVisibility(
            visible = isCroppingMode,
            modifier = with(sharedTransitionScope) { Modifier.renderInSharedTransitionScopeOverlay() },
            enter = fadeIn(tween(200)),
            exit = fadeOut(tween(200))
        ) {
            // The arguments are, in order: busy flag, lock flag, toggle lock, rotate, reset,
            // cancel, and confirm.
            PhotoCropContent(
                isCropping,
                isRatioLocked,
                {
                    // State delegates update immediately, so the following lines already read the
                    // new lock value.
                    isRatioLocked = !isRatioLocked
                    cropProperties = cropProperties.copy(fixedAspectRatio = isRatioLocked)
                    analyticsViewModel.logElementClick(
                        if (isRatioLocked) "图片编辑页-锁定比例" else "图片编辑页-解锁比例"
                    )
                },
                {
                    rotateTrigger += 1
                    // The angle steps by -90 and wraps: 0, -90, -180, -270, then -360 % 360 = 0
                    // (as -0.0).
                    rotationAngle = (rotationAngle - 90f) % 360f
                    analyticsViewModel.logElementClick("图片编辑页-旋转")
                },
                {
                    isRatioLocked = true
                    rotationAngle = 0f
                    // Reset rebuilds the properties from CropDefaults with ContentScale.Fit and
                    // the same outline, ratio and lock, instead of copying the current ones.
                    cropProperties = CropDefaults.properties(
                        handleSize = handleSize,
                        contentScale = ContentScale.Fit,
                        cropOutlineProperty = CropOutlineProperty(OutlineType.Rect, RectCropShape()),
                        aspectRatio = AspectRatio(0.75f),
                        fixedAspectRatio = true
                    )
                    // Reset reloads the original URI rather than the display URI. resetTrigger is
                    // bumped only after the new bitmap is assigned, so the cropper resets against
                    // the fresh image.
                    scope.launch {
                        imageBitmap = withContext(Dispatchers.IO) {
                            UriBitmapLoader.load(context, currentPhoto.uri)
                        }
                        resetTrigger += 1
                    }
                },
                { handleBackClick() },
                {
                    // Ignored while a crop is already running. Confirming also selects the photo
                    // if needed, so an edited photo is never left unselected.
                    if (!isCropping) {
                        crop = true
                        if (!previewState.isSelected) {
                            photoSelectorViewModel.selectPhoto(currentPhoto, PhotoSourceType.CAMERA_ROLL, null, -1)
                        }
                        analyticsViewModel.logElementClick("图片编辑页-确认应用")
                    }
                },
            )
        }

    }
}

/**
 * Draws the preview controls: a back button, a selection pill with a checkbox, an edit button, and
 * an optional Next sheet. Taps are forwarded to the callbacks, and selection changes go straight
 * to PhotoSelectorViewModel.
 */
@Composable
private fun SimplePhotoPreviewContent(
    photo: Photo,
    state: PhotoPreviewState,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    showBottomActions: Boolean,
    autoBackAfterSelect: Boolean,
    onAutoBack: () -> Unit,
    onNextClick: () -> Unit,
    model: AnalyticsViewModel,
    photoSelectorViewModel: PhotoSelectorViewModel,
    modifier: Modifier = Modifier,
) {
    // Fills the screen above the image so children can be aligned to its corners and bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // 返回按钮（左上角）
        CircleIconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(8.dp),
            background = Color(0x7A4D4D4D),
            tint = PureWhite,
            contentDescription = stringResource(R.string.back),
        )


        // 底部选择信息与操作区
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .then(if (showBottomActions) Modifier else Modifier.windowInsetsPadding(WindowInsets.navigationBars))
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selection pill is centered with 44dp padding on each side, matching the icon
            // size of the edit button aligned to the end. This keeps the two from overlapping.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // 选择开关（居中）
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 44.dp)
                        .background(
                            color = Color(0x7A4D4D4D),
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(horizontal = 10.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131886852),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                    )

                    Spacer(Modifier.width(16.dp))
                    MiraSelectionCheckbox(
                        checked = state.isSelected,
                        onClick = {
                            if (state.isSelected) {
                                // Deselecting never triggers the automatic return; only a new
                                // selection can.
                                photoSelectorViewModel.deselectPhoto(photo)
                            } else {
                                photoSelectorViewModel.selectPhoto(photo, PhotoSourceType.CAMERA_ROLL, null, -1)
                                // After a multi-select pick that still leaves room, return to the
                                // grid so the user can keep choosing.
                                if (autoBackAfterSelect) {
                                    onAutoBack()
                                }
                            }
                        }
                    )
                }
                CircleIconButton(
                    icon = R.drawable.ic_edit_2,
                    onClick = onEditClick,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    background = Color(0x7A4D4D4D),
                    tint = PureWhite,
                    contentDescription = stringResource(R.string.crop),
                    iconSize = 44.dp,
                )
            }
            // animateContentSize on the column animates the height change when the Next sheet
            // appears or disappears below this gap.
            Spacer(Modifier.height(16.dp))

            // When the sheet is shown, it pads itself for the navigation bar so its background
            // reaches the screen edge. That is why the column adds that inset only when the sheet
            // is hidden.
            if (showBottomActions) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PhotoActionSheetBackground, AppShapes.extended.sheetTop)
                        .windowInsetsPadding(WindowInsets.navigationBars)
                ) {
                    InputNextButtonSection(
                        {
                            // The click is logged before navigation is triggered.
                            model.logElementClick("图片选择页-大图确认-下一步")
                            onNextClick()
                        },
                        Modifier,
                        true
                    )
                }
            }
        }
    }
}

/** Turns the preview's cropping mode on (the crop button's action); returns Unit as an object. */
fun enableCroppingFlag(isCroppingMode: androidx.compose.runtime.MutableState<Boolean>): Any {
    // Writing through the MutableState makes any composable that reads it recompose with the new
    // value.
    isCroppingMode.value = true
    return Unit
}
