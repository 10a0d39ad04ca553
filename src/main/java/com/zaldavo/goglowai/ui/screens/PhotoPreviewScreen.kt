/*
 * Shows one photo full screen so the user can select it, crop it or submit it for generation,
 * driven by PhotoSelectionViewModel's previewPhoto and PhotoUploadViewModel's upload state.
 * PhotoPreviewScreen holds the local crop state (decoded bitmap, crop flags, ratio lock, trigger
 * counters) and feeds it to one ImageCropper that stays mounted in both modes. Two
 * AnimatedVisibility overlays switch between PhotoPreviewContent in preview mode and
 * PhotoCropContent in crop mode. A confirmed crop is saved to a new uri and passed to
 * updatePhotoCrop. Submitting stores a pending upload, an effect hands it to processPendingUpload,
 * and InputNavigationEffect consumes the resulting navigation target. Back presses go through
 * handleBackClick, which leaves crop mode first and leaves the screen only on a later press.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.graphics.BitmapFactory
import android.util.Log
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoPreviewState
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.GenerateActionContent
import com.zaldavo.goglowai.ui.components.MiraSelectionCheckbox
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PhotoActionSheetBackground
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.smarttoolfactory.cropper.ImageCropper
import com.smarttoolfactory.cropper.model.AspectRatio
import com.smarttoolfactory.cropper.model.RectCropShape
import com.smarttoolfactory.cropper.settings.CropDefaults
import com.smarttoolfactory.cropper.settings.CropOutlineProperty
import com.smarttoolfactory.cropper.settings.CropType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugFlags as DebugLog
import app.media.noRippleClickable
import app.media.SaveImageBitmapTask

/**
 * 图片大图预览编辑界面
 *
 * @param template 当前模板
 * @param onBackClick 返回按钮点击回调
 * @param onCloseClick 关闭按钮点击回调
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PhotoPreviewScreen(
    template: Template?,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToResult: (String) -> Unit = {},
    onOpenEditor: (String) -> Unit = {},
    onNavigateToInput: (Template) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel(),
    photoSelectionViewModel: PhotoSelectionViewModel = hiltViewModel(),
    userViewModel: UserViewModel,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedVisibilityScope,
) {
    // The State object itself is kept, not only its delegated value, because InputNavigationEffect
    // receives uploadUiState and can read the current value from it rather than a value captured
    // when the effect started.
    val uploadUiState = photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val uploadState by uploadUiState
    val selectionUiState by photoSelectionViewModel.uiState.collectAsStateWithLifecycle()

    // A null previewPhoto selects the placeholder branch below instead of the editor.
    val selectedPhoto = selectionUiState.previewPhoto

    // 设置状态栏样式
    StatusBarController(false)

    // With no preview photo, the screen draws only a black background and a back button. That
    // button still calls markReturningFromPreview before onBackClick, in the same order as the
    // normal exit. The return below skips every effect and state declared later, so none of them
    // run until a photo is present.
    if (selectedPhoto == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            CircleIconButton(
                onClick = {
                    photoSelectionViewModel.markReturningFromPreview()
                    onBackClick()
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .padding(8.dp),
                background = Color(0x7A4D4D4D),
                tint = PureWhite,
                contentDescription = stringResource(R.string.back)
            )
        }
        return
    }

    // Used as the cropper's content description.
    val previewLabel = stringResource(R.string.preview_photo)

    // Logs the page show once for each distinct template; a null template logs nothing.
    LaunchedEffect(template) {
        if (template != null) {
            analyticsViewModel.logPageShow("图片选择-大图确认")
        }
    }

    // Keyed on pendingUpload, so each new value set by onPhotosSubmitted starts processing once; a
    // null value does nothing.
    LaunchedEffect(uploadState.pendingUpload) {
        if (uploadState.pendingUpload != null) {
            photoUploadViewModel.processPendingUpload()
        }
    }

    // Navigation is consumed once. A null target returns without clearing. Any other target
    // navigates first and then clears, so a relaunch or recomposition cannot navigate a second
    // time. Created tasks go home (with the progress toast), a paywall target goes to
    // onNavigateToResult and a coin-purchase target to onOpenEditor, each with its session id.
    LaunchedEffect(uploadState.navigationTarget) {
        // Runs inside the effect's coroutine, so it is cancelled and started again whenever
        // navigationTarget changes.
        InputNavigationEffect(uploadUiState, photoUploadViewModel, onNavigateToHome, onNavigateToResult, onOpenEditor)
    }


    // Read on every recomposition. It supplies isSelected, displayUri, displayIndex and
    // inputGuideText to the code below.
    val previewState = photoSelectionViewModel.getPreviewPhotoState()
    // 跟随预览状态的选中状态
    var isChecked by remember(previewState.isSelected) { mutableStateOf(previewState.isSelected) }
    // Holds at most one entry: the preview photo's uri string while isChecked is true, otherwise
    // nothing. This is the set that GenerateActionContent receives. isChecked is re-seeded
    // whenever previewState.isSelected changes, because it is the remember key; otherwise only
    // onCheckedChange and crop confirmation change it.
    val selectedPhotos: Set<String> =
        if (isChecked) setOf(selectedPhoto.uri.toString()) else emptySet()

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Converted with the current density because the cropper properties take pixels; for example,
    // 40dp at density 2.75 becomes 110px.
    val handleSize = with(LocalDensity.current) { 40.dp.toPx() }

    // ===== 裁剪 / 退出动画状态 =====
    var isCroppingMode by remember { mutableStateOf(false) }
    // Stays null until decoding finishes or when decoding fails. While it is null the cropper is
    // not drawn, so only the black background shows.
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // A one-shot request to the cropper: confirm sets it to true and onCropSuccess sets it back to
    // false.
    var crop by remember { mutableStateOf(false) }
    // True from onCropStart until onCropSuccess. It shows the spinner and blocks a second confirm.
    var isCropping by remember { mutableStateOf(false) }
    var isRatioLocked by remember { mutableStateOf(true) }
    var cropRotation by remember { mutableStateOf(0f) }
    // Used only as a counter. Each increment signals the cropper to reset, and the number itself
    // carries no meaning.
    var resetTrigger by remember { mutableStateOf(0) }
    // Set only when leaving, so the preview overlay fades out during the exit and does not
    // reappear.
    var isExiting by remember { mutableStateOf(false) }

    // Logs the edit page each time crop mode turns on.
    LaunchedEffect(isCroppingMode) {
        if (isCroppingMode) {
            analyticsViewModel.logPageShow("图片编辑页")
        }
    }

    // Decodes displayUri when it is set, otherwise the original uri, on the IO dispatcher. A
    // missing stream, a failed decode or any thrown exception gives null, which leaves the cropper
    // hidden. The effect is keyed on both uris, so a changed displayUri, for example after a saved
    // crop, triggers a fresh decode.
    LaunchedEffect(selectedPhoto.uri, previewState.displayUri) {
        val uri = previewState.displayUri ?: selectedPhoto.uri
        imageBitmap = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
            }.getOrNull()
        }
    }

    // Remembered without a key, so the ratio comes from the template at first composition only.
    // "3:4" gives 3/4 = 0.75, and "16:9" gives about 1.78. A part that does not parse counts as 1,
    // so "x:4" gives 0.25. A zero second part such as "9:0" gives Infinity. A null template or a
    // null aspectRatio gives 0.75.
    var cropProperties by remember {
        // 按模板比例（如 "3:4"）计算裁剪框比例，无模板比例时默认 0.75
        val ratio = template?.aspectRatio?.let { aspectRatioString ->
            val parts = aspectRatioString.split(":")
            // Anything other than exactly two parts, such as "1:2:3" or "3/4", falls back to a
            // square 1:1.
            if (parts.size == 2) {
                (parts[0].toFloatOrNull() ?: 1f) / (parts[1].toFloatOrNull() ?: 1f)
            } else {
                1f
            }
        } ?: 0.75f
        // The StaticHandles type stored here is overridden at the ImageCropper call site, where
        // isCroppingMode picks the type.
        mutableStateOf(
            CropDefaults.properties(
                cropType = CropType.StaticHandles,
                handleSize = handleSize,
                cropOutlineProperty = CropOutlineProperty(RectCropShape()),
                aspectRatio = AspectRatio(ratio)
            )
        )
    }
    var rotateTrigger by remember { mutableStateOf(0) }

    // 裁剪模式下返回：退出裁剪并重新加载原图；否则退出预览
    fun handleBackClick() {
        // In crop mode, back only leaves crop mode. It restores the ratio lock and rotation, then
        // replaces imageBitmap with a fresh decode of the same uri the initial load uses. The
        // reset and rotate trigger counters are left as they are.
        if (isCroppingMode) {
            isCroppingMode = false
            crop = false
            isRatioLocked = true
            cropRotation = 0f
            coroutineScope.launch {
                val uri = previewState.displayUri ?: selectedPhoto.uri
                imageBitmap = withContext(Dispatchers.IO) {
                    runCatching {
                        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                            ?.asImageBitmap()
                    }.getOrNull()
                }
            }
            // Returning here keeps the user on this screen, so a second back press is needed to
            // leave.
            return
        }
        // isExiting is set first so the preview overlay starts fading before
        // markReturningFromPreview and the navigation callback run.
        isExiting = true
        photoSelectionViewModel.markReturningFromPreview()
        onBackClick()
    }

    // System back uses the same path as the on-screen button, so in crop mode it only leaves crop
    // mode.
    BackHandler { handleBackClick() }

    // The receiver brings sharedBounds and renderInSharedTransitionScopeOverlay into scope for the
    // children.
    with(sharedTransitionScope) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Copied to a local val so the delegated state can be smart-cast to non-null.
                val bitmap = imageBitmap
                if (bitmap != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .navigationBarsPadding()
                    ) {
                        // The cropper stays mounted in both modes. It uses CropType.Preview
                        // outside crop mode and StaticHandles inside it, and fixedAspectRatio
                        // always follows isRatioLocked. The shared-bounds key is built from the
                        // photo uri, so the transition pairs this element with content registered
                        // under the same string. Each rotateTrigger increment rotates by the -90
                        // degree step.
                        ImageCropper(
                            modifier = Modifier
                                .fillMaxSize()
                                .sharedBounds(
                                    sharedContentState = rememberSharedContentState("photo-" + selectedPhoto.uri),
                                    animatedVisibilityScope = animatedContentScope,
                                    enter = fadeIn(tween(120)),
                                    exit = fadeOut(tween(120)),
                                    resizeMode = SharedTransitionScope.ResizeMode.scaleToBounds()
                                ),
                            imageBitmap = bitmap,
                            contentDescription = previewLabel,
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
                                coroutineScope.launch {
                                    // The cropped bitmap is written on the IO dispatcher.
                                    // isCropping and crop were already cleared before this
                                    // coroutine started.
                                    val croppedUri = withContext(Dispatchers.IO) {
                                        SaveImageBitmapTask.save(context, croppedBitmap)
                                    }
                                    // When saving returns null, the view model is not told about
                                    // the crop, but the cropped bitmap is still shown locally
                                    // below.
                                    if (croppedUri != null) {
                                        photoSelectionViewModel.updatePhotoCrop(selectedPhoto, croppedUri)
                                    }
                                    // Showing the cropped bitmap and leaving crop mode happen only
                                    // after the save attempt finishes.
                                    imageBitmap = croppedBitmap
                                    isCroppingMode = false
                                    cropRotation = 0f
                                }
                            }
                        )
                    }
                }
            }

            // Shown over everything for the whole time the cropper is producing its result.
            if (isCropping) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Brand
                )
            }

            // ===== 预览模式 UI =====
            AnimatedVisibility(
                visible = !isCroppingMode && !isExiting,
                modifier = Modifier.renderInSharedTransitionScopeOverlay(),
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(200))
            ) {
                // Shown only when not cropping and not exiting. The overlay modifier keeps these
                // controls drawn above the shared element while a transition runs.
                PhotoPreviewContent(
                    photo = selectedPhoto,
                    template = template,
                    state = previewState,
                    state1 = selectionUiState,
                    set = selectedPhotos,
                    onBackClick = { handleBackClick() },
                    onEditClick = {
                        isCroppingMode = true
                        isRatioLocked = true
                        cropProperties = cropProperties.copy(fixedAspectRatio = true)
                        analyticsViewModel.logElementClick("图片选择-大图确认-编辑")
                    },
                    onCheckedChange = { isChecked = it },
                    onNavigateToInput = onNavigateToInput,
                    onPhotosSubmitted = { photos, templateData ->
                        val selectedItems = selectionUiState.selectedItems
                        if (selectedItems.isNotEmpty()) {
                            // The photos argument is ignored; the pending upload uses the view
                            // model's selected items when there are any.
                            photoUploadViewModel.setPendingUpload(selectedItems, templateData)
                        } else {
                            // With nothing selected, a single item is built from the preview
                            // photo: display order 1, no cropped photo, camera-roll source and
                            // grid index -1.
                            photoUploadViewModel.setPendingUpload(
                                listOf(
                                    PhotoSelectionItem(
                                        photo = selectedPhoto,
                                        displayOrder = 1,
                                        croppedPhoto = null,
                                        source = PhotoSource(sourceType = PhotoSourceType.CAMERA_ROLL, gridItemIndex = -1)
                                    )
                                ),
                                templateData
                            )
                        }
                        analyticsViewModel.logElementClick(
                            "图片选择-大图确认-生成区域-生成",
                            extraInfo = templateData.name
                        )
                        analyticsViewModel.logTemplateGenerate()
                    },
                    model = analyticsViewModel,
                    model1 = photoSelectionViewModel,
                    model2 = userViewModel
                )
            }

            // ===== 裁剪模式 UI =====
            AnimatedVisibility(
                visible = isCroppingMode,
                modifier = Modifier.renderInSharedTransitionScopeOverlay(),
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(200))
            ) {
                // Crop-mode controls. Toggling the lock flips isRatioLocked first, so the copied
                // properties read the new value, and the analytics name follows that new state.
                // Rotating moves cropRotation through 0, -90, -180, -270 and back to 0, because
                // -360 % 360 is -0.0.
                PhotoCropContent(
                    isCropping = isCropping,
                    isRatioLocked = isRatioLocked,
                    onRatioLockToggle = {
                        isRatioLocked = !isRatioLocked
                        cropProperties = cropProperties.copy(fixedAspectRatio = isRatioLocked)
                        analyticsViewModel.logElementClick(
                            if (isRatioLocked) "图片编辑页-锁定比例" else "图片编辑页-解锁比例"
                        )
                    },
                    onRotateClick = {
                        rotateTrigger += 1
                        cropRotation = (cropRotation - 90f) % 360f
                        analyticsViewModel.logElementClick("图片编辑页-旋转")
                    },
                    onResetClick = {
                        isRatioLocked = true
                        cropRotation = 0f
                        val ratio = template?.aspectRatio?.let { aspectRatioString ->
                            val parts = aspectRatioString.split(":")
                            // Same parsing as the initial ratio, so a reset restores the ratio
                            // from the current template, with 0.75 when there is none.
                            if (parts.size == 2) {
                                (parts[0].toFloatOrNull() ?: 1f) / (parts[1].toFloatOrNull() ?: 1f)
                            } else {
                                1f
                            }
                        } ?: 0.75f
                        cropProperties = CropDefaults.properties(
                            handleSize = handleSize,
                            cropOutlineProperty = CropOutlineProperty(RectCropShape()),
                            aspectRatio = AspectRatio(ratio)
                        )
                        coroutineScope.launch {
                            // A reset reloads the original selectedPhoto.uri, not displayUri.
                            // resetTrigger is incremented only after the new bitmap has been
                            // assigned.
                            imageBitmap = withContext(Dispatchers.IO) {
                                runCatching {
                                    context.contentResolver.openInputStream(selectedPhoto.uri)
                                        ?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                                }.getOrNull()
                            }
                            resetTrigger += 1
                        }
                    },
                    onCancelClick = { handleBackClick() },
                    onConfirmClick = {
                        if (!isCropping) {
                            // Requests the crop from the cropper. The isCropping guard here and in
                            // PhotoCropContent stops a second request while one is running.
                            crop = true
                            // Confirming a crop on an unselected photo also selects it and ticks
                            // the local checkbox state.
                            if (!previewState.isSelected) {
                                // True only when the template exists and its input carries a
                                // non-empty inputGuide; a null template or a null input gives
                                // false.
                                val hasInputGuide: Boolean =
                                    if (template == null) false else !template.input?.inputGuide.isNullOrEmpty()
                                photoSelectionViewModel.selectPhoto(
                                    selectedPhoto,
                                    PhotoSourceType.CAMERA_ROLL,
                                    null,
                                    hasInputGuide,
                                    -1
                                )
                                isChecked = true
                            }
                            // Logged only when the confirm actually started a crop.
                            analyticsViewModel.logElementClick("图片编辑页-确认应用")
                        }
                    }
                )
            }

            // Dialogs are driven by uploadState, and dismissing one clears the upload error.
            PhotoSelectionDialogs(uploadState) {
                photoUploadViewModel.clearError()
            }
        }
    }
}

/**
 * 图片裁剪组件内容
 */
@Composable
fun PhotoCropContent(
    isCropping: Boolean,
    isRatioLocked: Boolean,
    onRatioLockToggle: () -> Unit,
    onRotateClick: () -> Unit,
    onResetClick: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Labels are resolved once per composition and used as icon content descriptions.
    val rotateLabel = stringResource(R.string.crop_rotate)
    val lockRatioLabel = stringResource(R.string.crop_lock_ratio)
    val unlockRatioLabel = stringResource(R.string.crop_unlock_ratio)
    val backLabel = stringResource(R.string.back)
    val confirmLabel = stringResource(R.string.preview_confirm)

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .background(Color(0xCC000000))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 旋转 + 锁定比例 按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the rotate pill only calls onRotateClick; the rotation itself is tracked
                // by the caller.
                Row(
                    modifier = Modifier
                        .background(Color(0x7A4D4D4D), AppShapes.extended.pill)
                        .noRippleClickable(onClick = onRotateClick)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_rotate),
                        contentDescription = rotateLabel,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Text(
                        text = stringResource(R.string.crop_rotate),
                        color = Color(0xFFFFFFFF),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The colours invert while the ratio is locked: a white pill with black content.
                // The icon's description names the action a tap would take, while the text label
                // stays the same.
                Row(
                    modifier = Modifier
                        .background(
                            if (isRatioLocked) PureWhite else Color(0x7A4D4D4D),
                            AppShapes.extended.pill
                        )
                        .noRippleClickable(onClick = onRatioLockToggle)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A locked ratio is described as "unlock", because a tap would unlock it.
                    Icon(
                        painter = painterResource(R.drawable.ic_ratio_lock),
                        contentDescription = if (isRatioLocked) unlockRatioLabel else lockRatioLabel,
                        modifier = Modifier.size(24.dp),
                        tint = if (isRatioLocked) Color.Black else Color.White
                    )
                    Text(
                        text = stringResource(R.string.crop_lock_ratio),
                        color = if (isRatioLocked) Color.Black else Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
            }

            // 主控制区：取消 - 复位 - 确认
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The caller passes handleBackClick here, so cancel behaves exactly like back in
                // crop mode.
                CircleIconButton(
                    onClick = onCancelClick,
                    icon = R.drawable.ic_crop_exit,
                    modifier = Modifier.padding(8.dp),
                    background = Color(0x7A4D4D4D),
                    tint = PureWhite,
                    contentDescription = backLabel
                )
                // Reset calls onResetClick with no guard, even while a crop is running.
                Box(
                    modifier = Modifier
                        .background(Color(0x7A4D4D4D), AppShapes.extended.pill)
                        .noRippleClickable(onClick = onResetClick)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.crop_reset),
                        color = Color(0xFFFFFFFF),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
                // 裁剪进行中时确认按钮不可用
                CircleIconButton(
                    onClick = {
                        if (!isCropping) {
                            // Guarded here and again in the caller's onConfirmClick, so a tap
                            // during cropping does nothing and the icon is tinted gray.
                            onConfirmClick()
                        }
                    },
                    icon = R.drawable.ic_crop_done,
                    modifier = Modifier.padding(8.dp),
                    background = Color(0x7A4D4D4D),
                    tint = if (!isCropping) PureWhite else Color.Gray,
                    contentDescription = confirmLabel
                )
            }
        }
    }
}

/**
 * 大图预览主内容
 */
@Composable
private fun PhotoPreviewContent(
    photo: Photo,
    template: Template?,
    state: PhotoPreviewState,
    state1: PhotoSelectionViewModel.PhotoSelectionUiState,
    set: Set<String>,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onNavigateToInput: (Template) -> Unit,
    onPhotosSubmitted: (Set<String>, Template) -> Unit,
    model: AnalyticsViewModel,
    model1: PhotoSelectionViewModel,
    model2: UserViewModel,
    modifier: Modifier = Modifier
) {
    // Preview-mode overlay. Selection changes go straight to model1, and cropping, checkbox state
    // and submission are reported back through callbacks.
    val backLabel = stringResource(R.string.back)
    val editLabel = stringResource(R.string.preview_edit)

    // Full-size box so the back button can sit top-start and the controls bottom-center over the
    // image.
    Box(modifier = modifier.fillMaxSize()) {

        // ---- 左上角：返回 ----
        CircleIconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(8.dp),
            background = Color(0x7A4D4D4D),
            tint = PureWhite,
            contentDescription = backLabel
        )

        // ---- 底部内容 ----
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .then(if (state1.showGenerateBottomSheet) Modifier else Modifier.windowInsetsPadding(WindowInsets.navigationBars))
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 提示行
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 44.dp)
                        .background(Color(0x7A4D4D4D), MaterialTheme.shapes.medium)
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The "n photo" prefix and the template's input guide text appear only when
                    // more than one photo can be chosen; otherwise a fixed confirm prompt is
                    // shown.
                    if (state1.maxSelectedPhotos > 1) {
                        Text(
                            text = "${state.displayIndex} ${
                                stringResource(R.string.photo_count_suffix)
                            }",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 24.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        text = if (state1.maxSelectedPhotos > 1) state.inputGuideText else stringResource(
                            R.string.confirm_photo
                        ),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // The checkbox reflects state.isSelected from the view model, not the local
                    // isChecked copy.
                    MiraSelectionCheckbox(
                        checked = state.isSelected,
                        onClick = {
                            if (state.isSelected) {
                                // 当前已选中，点击后取消选中
                                model1.deselectPhoto(photo)
                            } else {
                                // Same rule as the crop confirm: true only for a non-null template
                                // whose input has a non-empty inputGuide.
                                val hasInputGuide: Boolean =
                                    if (template == null) false else !template.input?.inputGuide.isNullOrEmpty()
                                model1.selectPhoto(
                                    photo,
                                    PhotoSourceType.CAMERA_ROLL,
                                    null,
                                    hasInputGuide,
                                    -1
                                )

                                // 如果选图后数量（当前 + 1）未达到上限，则自动返回列表页继续选
                                // state1 是旧状态，所以 size + 1 代表点击后的真实总数
                                if (state1.selectedItems.size + 1 < state1.maxSelectedPhotos) {
                                    // For example, with a maximum of 4 and 1 already selected, 2 <
                                    // 4, so the user goes back to the list. With a maximum of 2
                                    // and 1 selected, 2 < 2 is false, so the user stays and the
                                    // check is reported.
                                    onBackClick()
                                    // Skips onCheckedChange on this path; the caller's isChecked
                                    // still follows previewState.isSelected through its remember
                                    // key.
                                    return@MiraSelectionCheckbox
                                }
                            }
                            onCheckedChange(!state.isSelected)
                        }
                    )
                }

                // Switches the caller into crop mode with the ratio locked.
                CircleIconButton(
                    onClick = onEditClick,
                    icon = R.drawable.ic_crop_edit,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    background = Color(0x7A4D4D4D),
                    tint = PureWhite,
                    contentDescription = editLabel,
                    size = 44.dp
                )
            }

            // Fixed gap between the guide row and the generate sheet.
            Spacer(modifier = Modifier.height(16.dp))

            // 生成面板
            if (state1.showGenerateBottomSheet) {
                // The effect enters composition each time the sheet appears, so the sheet's page
                // show is logged once per appearance.
                LaunchedEffect(state1.showGenerateBottomSheet) {
                    if (state1.showGenerateBottomSheet) {
                        model.logPageShow("图片选择-大图确认-生成区域")
                    }
                }
                // The sheet pads itself for the navigation bar, which is why the column above
                // skips that padding while the sheet is shown.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            PhotoActionSheetBackground,
                            AppShapes.extended.sheetTop
                        )
                        .windowInsetsPadding(WindowInsets.navigationBars)
                ) {
                    // A template with prompt input marks the content as cloud-sourced; a null
                    // template gives false.
                    val hasPrompts = template != null && template.hasPromptsInput()
                    // Whatever set the content passes back is ignored, and this screen's own
                    // single-photo set is submitted instead.
                    GenerateActionContent(
                        photo,
                        template,
                        set,
                        { _, templateData -> onPhotosSubmitted(set, templateData) },
                        userViewModel = model2,
                        isPremiumBadge = true,
                        isFromCloud = hasPrompts,
                        onInputNextClick = {
                            if (template != null) {
                                // The debuggable flag is cached in DebugLog. The first call
                                // computes it from the application flags, and a missing app
                                // context caches false.
                                val debuggable = DebugLog.isDebuggable ?: run {
                                    val appContext = DebugLog.appContext
                                    val value = appContext != null &&
                                        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                    DebugLog.isDebuggable = value
                                    value
                                }
                                if (debuggable) {
                                    Log.d("PhotoPreviewScreen", "导航到InputScreen: " + template.name)
                                }
                                // Navigation and its log event happen only when a template exists;
                                // otherwise the tap does nothing.
                                onNavigateToInput(template)
                                model.logElementClick(
                                    "图片选择-大图确认-生成区域-下一步",
                                    extraInfo = template.name
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
