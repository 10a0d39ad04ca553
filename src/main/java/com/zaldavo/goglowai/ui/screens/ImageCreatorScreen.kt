/*
 * Builds the screen for creating an image from reference images and a text prompt. It wires three
 * view models together. ImageCreatorViewModel owns the prompt text, credits, loading flag, toasts
 * and prompt-assist results. PhotoUploadViewModel receives a pending upload, processes it and
 * reports a navigation target or an error. AnalyticsViewModel logs clicks and generate attempts.
 * Generation goes in one direction: the generate button stores a pending upload, an effect keyed
 * on that upload starts processing, and an effect keyed on the resulting navigation target clears
 * the upload and navigates. Keyboard visibility is derived from the IME inset and controls the
 * prompt toolbar, the generate button and text clamping.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.CreditGenerateActionButton
import com.zaldavo.goglowai.ui.components.LoadingOverlay
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StudioUsageGuide
import com.zaldavo.goglowai.ui.components.StudioUsageGuideSource
import com.zaldavo.goglowai.ui.screens.components.CenterTitleActionTopBar
import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionDialogs
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.CoinShade
import com.zaldavo.goglowai.ui.theme.MainBody
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.adaptiveBorder
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun ImageCreatorBackground() {
    // Draws in layer order: an opaque base first, then three translucent circles on top, so later
    // circles tint the earlier ones.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(PureBlack)
        // The gradient and the circle share the same center and radius, so the fade reaches
        // transparent exactly at the circle's edge. Centers are fractions of the canvas and radii
        // are fractions of its shorter side; on a 1080x2400 canvas this circle is centered at
        // (907.2, 816) with radius 972.
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    Color(0xFF00A33D).copy(alpha = 0.55f),
                    Color(0xFF006B22).copy(alpha = 0.18f),
                    Color.Transparent
                ),
                center = Offset(size.width * 0.84f, size.height * 0.34f),
                radius = size.minDimension * 0.9f
            ),
            radius = size.minDimension * 0.9f,
            center = Offset(size.width * 0.84f, size.height * 0.34f)
        )
        // Second glow near the upper-left, built the same way as the first with a matching
        // gradient and circle geometry, but smaller (0.62 of the shorter side).
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    Color(0xFF0B4521).copy(alpha = 0.42f),
                    Color.Transparent
                ),
                center = Offset(size.width * 0.12f, size.height * 0.2f),
                radius = size.minDimension * 0.62f
            ),
            radius = size.minDimension * 0.62f,
            center = Offset(size.width * 0.12f, size.height * 0.2f)
        )
        // Small flat-colored circle with no gradient; at 0.08 alpha it only slightly tints the
        // glow beneath it.
        drawCircle(
            color = Color(0xFF00FF47).copy(alpha = 0.08f),
            radius = size.minDimension * 0.18f,
            center = Offset(size.width * 0.72f, size.height * 0.18f)
        )
    }
}

/**
 * Character limit shared by the counter, the confirm action and the keyboard-hide effect. Typing
 * past it is allowed; the text is cut to this length only on confirm or when the keyboard hides.
 */
private const val IMAGE_CREATOR_MAX_TEXT_LENGTH = 2000

@Composable
fun ImageCreatorGeneratePanel(
    credits: String,
    canGenerate: Boolean,
    onGenerate: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The panel stays 72% opaque in both themes, so scrolled content shows faintly behind it.
    val darkTheme = isDarkTheme()
    val panelColor = if (darkTheme) {
        MaterialTheme.colorScheme.background.copy(alpha = 0.72f)
    } else {
        MainBody.copy(alpha = 0.72f)
    }

    // Only the top corners are rounded because the caller pins this panel to the bottom edge. The
    // 36dp bottom padding adds space on top of the navigation-bar padding the caller applies.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(panelColor, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 36.dp),
        contentAlignment = Alignment.Center
    ) {
        // canGenerate is passed straight through as the enabled state, so all gating (keyboard
        // hidden, images present, text non-blank) is decided by the caller.
        CreditGenerateActionButton(
            creditsText = credits,
            actionText = stringResource(R.string.imagecreator_generate),
            creditContentDescription = stringResource(R.string.cmm_credit_insufficient),
            isEnabled = canGenerate,
            onClick = onGenerate
        )
    }
}

@Composable
private fun ImageCreatorPromptPanel(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    isFocused: Boolean,
    isKeyboardVisible: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onDismissKeyboard: () -> Unit,
    onConfirm: () -> Unit,
    onPromptAssist: () -> Unit,
    isLoading: Boolean
) {
    // Blankness ignores whitespace, so a prompt of only spaces disables both prompt assist and the
    // confirm check.
    val isBlank = text.isBlank()
    val hasText = !isBlank
    val shape = RoundedCornerShape(12.dp)

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.IMAGE_CREATOR_TITLE_2),
            color = adaptiveMainBodyColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Focus changes are reported upward rather than kept here; the parent's textFieldFocused
        // drives whether the toolbar below is shown. The container and indicator colors are
        // transparent so that only the custom background and border draw the field's shape.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = textFieldModifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(180.dp)
                .onFocusChanged { onFocusChanged(it.isFocused) }
                .background(adaptiveFieldColor(), shape)
                .border(1.dp, adaptivePressedColor(), shape),
            placeholder = {
                Text(
                    text = stringResource(R.string.IMAGE_CREATOR_INPUT_HINT),
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = adaptiveMainBodyColor(),
                unfocusedTextColor = adaptiveMainBodyColor(),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = adaptiveMainBodyColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = adaptiveMainBodyColor().copy(alpha = 0.5f),
                unfocusedPlaceholderColor = adaptiveMainBodyColor().copy(alpha = 0.5f),
            )
        )

        // 输入框获得焦点且键盘弹出时显示字数和操作栏
        if (isFocused && isKeyboardVisible) {
            // Prompt assist is disabled while a request is loading, which keeps a second request
            // from starting before the first finishes.
            val promptAssistEnabled = !isBlank && !isLoading
            val interactionSource = remember { MutableInteractionSource() }
            // A tap on empty toolbar space dismisses the keyboard without a ripple. Clicks on the
            // inner assist pill and the check button are handled by those children.
            Row(
                modifier = Modifier
                    .clickable(interactionSource = interactionSource, indication = null) { onDismissKeyboard() }
                    .height(76.dp)
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val maxLength = IMAGE_CREATOR_MAX_TEXT_LENGTH
                // Shows the raw length even beyond the limit, e.g. "2150/2000", and switches to
                // CoinShade once the limit is exceeded to warn before truncation.
                Text(
                    text = "${text.length}/${maxLength}",
                    color = if (text.length > maxLength) CoinShade else adaptiveMainBodyColor(),
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )

                // The background is dimmed to 32% alpha when disabled. The clickable comes after
                // padding, so the whole 40dp-high pill is the touch target.
                Row(
                    modifier = Modifier
                        .background(
                            if (promptAssistEnabled) adaptiveBorder() else adaptiveBorder().copy(alpha = 0.32f),
                            AppShapes.extended.pill
                        )
                        .height(40.dp)
                        .padding(horizontal = 12.dp)
                        .clickable(enabled = promptAssistEnabled, onClick = onPromptAssist),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_expand),
                        contentDescription = stringResource(R.string.IMAGE_CREATOR_PLACEHOLDER),
                        modifier = Modifier.size(24.dp),
                        tint = if (promptAssistEnabled) {
                            adaptiveMainBodyColor()
                        } else {
                            adaptiveMainBodyColor().copy(alpha = 0.32f)
                        }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.IMAGE_CREATOR_PLACEHOLDER),
                        color = if (promptAssistEnabled) {
                            adaptiveMainBodyColor()
                        } else {
                            adaptiveMainBodyColor().copy(alpha = 0.32f)
                        },
                        fontSize = 15.sp,
                        lineHeight = 21.sp
                    )
                }

                // This button stays clickable even when the text is blank, but onConfirm runs only
                // if there is text; the dimmed tint is the only visual sign of that state.
                CircleIconButton(
                    onClick = { if (hasText) onConfirm() },
                    icon = R.drawable.ic_check,
                    tint = if (!isBlank) {
                        adaptiveMainBodyColor()
                    } else {
                        adaptiveMainBodyColor().copy(alpha = 0.32f)
                    },
                    background = MaterialTheme.colorScheme.background,
                    contentDescription = stringResource(R.string.IMAGE_CREATOR_DONE)
                )
            }
            // Both branches add the same 16dp gap, so showing or hiding the toolbar changes the
            // height only by the toolbar row itself.
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Gives the largest number of images the picker may return, with an overall cap of 6.
 */
fun resolveImageCreatorReferenceImageMaxSelection(
    existingImageCount: Int,
    selectionMode: ImageCreatorReferenceImageSelectionMode
): Int {
    // Clamps the count first, so counts above 6 or below 0 cannot produce a result above 6 or
    // below 1.
    val safeExistingCount = existingImageCount.coerceIn(0, 6)
    return when (selectionMode) {
        ImageCreatorReferenceImageSelectionMode.FULL_SELECTION -> 6
        // Only fills the remaining slots but always allows at least one: 4 existing gives 2, while
        // 6 or 9 existing gives 1 (6-6=0, raised to 1). FULL_SELECTION ignores the existing count
        // and returns 6.
        ImageCreatorReferenceImageSelectionMode.REMAKE_LIMIT_BY_REMAINING ->
            (6 - safeExistingCount).coerceAtLeast(1)
    }
}

/**
 * Converts URI strings into the selection items the upload view model expects. Order is preserved,
 * so indexes match the sanitized list.
 */
private fun buildImageCreatorSelectedPhotos(uris: List<String>): List<PhotoSelectionItem> {
    return sanitizeReferenceImageUris(uris).mapIndexed { index, uri ->
        PhotoSelectionItem(
            photo = Photo(
                id = "image_creator_ref_$index",
                uri = Uri.parse(uri),
                isFromCloud = uri.startsWith("http://") || uri.startsWith("https://")
            ),
            displayOrder = index + 1,
            source = PhotoSource(
                sourceType = PhotoSourceType.CAMERA_ROLL,
                gridItemIndex = index
            )
        )
    }
}

/**
 * Image Creator Screen
 *
 * 用于从文本提示词生成图片
 */
@Composable
fun ImageCreatorScreen(
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit = {},
    onPickReferenceImages: (maxSelection: Int) -> Unit = {},
    referenceImages: List<String> = emptyList(),
    initialPrompt: String = "",
    selectionMode: ImageCreatorReferenceImageSelectionMode = ImageCreatorReferenceImageSelectionMode.FULL_SELECTION,
    onRemoveReferenceImage: (String) -> Unit = {},
    onNavigateToHome: (openImagePage: Boolean) -> Unit = {},
    onNavigateToPaywall: (sessionId: String) -> Unit = {},
    onNavigateToCredit: (sessionId: String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    viewModel: ImageCreatorViewModel = hiltViewModel(),
    photoUploadViewModel: PhotoUploadViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    // An IME inset above zero is treated as "keyboard shown"; the same inset is read again on the
    // next line to size the bottom spacer.
    val isKeyboardVisible = WindowInsets.ime.getBottom(density) > 0
    val imeBottom = WindowInsets.ime.getBottom(density)

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uploadUiState by photoUploadViewModel.uiState.collectAsStateWithLifecycle()
    val inputText by viewModel.inputText.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    val promptTextFieldBringIntoViewRequester = remember { BringIntoViewRequester() }
    // Kept locally rather than read from the focus system, so dismissKeyboard must reset it by
    // hand for the toolbar to disappear.
    var textFieldFocused by remember { mutableStateOf(false) }
    val showUsageGuide = remember { mutableStateOf(false) }

    // The prompt is trimmed once per distinct initialPrompt, so "  cat " and "cat" seed the same
    // text, and an all-space prompt seeds nothing.
    val normalizedInitialPrompt = remember(initialPrompt) { initialPrompt.trim() }
    // Recomputed on each recomposition from the current image count, so the limit passed to the
    // picker follows additions and removals.
    val referenceImageMaxSelection = resolveImageCreatorReferenceImageMaxSelection(
        existingImageCount = referenceImages.size,
        selectionMode = selectionMode
    )

    // Generation is allowed only with the keyboard hidden. This guarantees the clamping effect has
    // already cut over-long text before performGeneration reads inputText.
    val shouldEnableGenerateButton =
        !isKeyboardVisible && referenceImages.isNotEmpty() && inputText.isNotBlank()
    val sensitiveWordFormat = stringResource(R.string.IMAGE_CREATOR_SENSITIVE_WORD)

    // Clears focus and hides the keyboard, then resets the local focus flag. Without that reset,
    // the toolbar condition would keep relying on a stale true value.
    val dismissKeyboard: () -> Unit = {
        focusManager.clearFocus()
        keyboardController?.hide()
        textFieldFocused = false
    }

    // 处理待上传的图片生成任务
    LaunchedEffect(uploadUiState.pendingUpload) {
        // Runs each time a new pending upload appears. A null upload ends the effect, so clearing
        // the upload after navigation or an error does not reprocess it.
        val pending = uploadUiState.pendingUpload ?: return@LaunchedEffect
        // Uploads of other types are ignored here, so only the AI_IMAGE uploads created by
        // performGeneration are processed by this screen.
        if (pending.uploadType != UploadType.AI_IMAGE) return@LaunchedEffect
        photoUploadViewModel.processSelectedPhotosForImage(
            pending.photos,
            pending.prompt ?: "",
            pending.requiredCredit
        )
    }

    // 首次进入 ImageCreator 时显示指南
    LaunchedEffect(Unit) {
        // The flag defaults to true, so the guide opens on the first visit. It is written as false
        // right away, so later visits skip the guide unless the help action opens it.
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("is_first_image_creator_visit", true)) {
            showUsageGuide.value = true
            prefs.edit().putBoolean("is_first_image_creator_visit", false).apply()
        }
    }

    // Re-runs only when the trimmed prompt changes. It overwrites whatever the view model held,
    // and an empty prompt leaves the existing text in place.
    LaunchedEffect(normalizedInitialPrompt) {
        if (normalizedInitialPrompt.isNotEmpty()) {
            viewModel.updateInputText(normalizedInitialPrompt)
        }
    }

    // 处理导航跳转
    LaunchedEffect(uploadUiState.navigationTarget) {
        // Each handled target first clears the pending upload so that the upload effect cannot
        // resubmit it. A target that matches none of the three cases is simply cleared.
        val target = uploadUiState.navigationTarget
        if (target != null) {
            when (target) {
                is NavigationTarget.GeneratingImage -> {
                    // 跳转到HomeScreen的图片生成中页面
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToHome(true)
                }
                is NavigationTarget.ImagePaywall -> {
                    // 跳转到订阅页面
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToPaywall(target.sessionId)
                }
                is NavigationTarget.ImageCoinPurchase -> {
                    // 跳转到积分购买页面
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToCredit(target.sessionId)
                }
                else -> Unit
            }
            // Resetting the target lets the same kind of target trigger again later, because the
            // effect key goes to null and back. The null pass then does nothing.
            photoUploadViewModel.clearNavigation()
        }
    }

    // 处理上传错误
    LaunchedEffect(uploadUiState.error) {
        // On any upload error the pending upload is dropped; the error itself stays until
        // PhotoSelectionDialogs calls clearError.
        if (uploadUiState.error != null) {
            photoUploadViewModel.clearPendingUpload()
        }
    }

    // 提示词反推：当 promptResult 有值时，更新输入框
    LaunchedEffect(uiState.promptResult) {
        // Keyed on the result value, so receiving a result identical to the previous one does not
        // relaunch the effect and does not rewrite the text.
        val prompt = uiState.promptResult
        if (prompt != null) {
            viewModel.updateInputText(prompt)
        }
    }

    // Toast 消息
    LaunchedEffect(uiState.toastMessage) {
        // The message is cleared after it is shown, which sets the key back to null, so the same
        // text can be shown again when it is posted next time.
        val message = uiState.toastMessage
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearToastMessage()
        }
    }

    // 追踪键盘隐藏并执行 Value Clamping
    LaunchedEffect(isKeyboardVisible) {
        // Reads inputText as it is when the keyboard hides. For example, 2150 characters become
        // the first 2000; text at or under the limit is left alone.
        if (!isKeyboardVisible && inputText.length > IMAGE_CREATOR_MAX_TEXT_LENGTH) {
            // 键盘隐藏时，截断文本
            viewModel.updateInputText(inputText.take(IMAGE_CREATOR_MAX_TEXT_LENGTH))
        }
    }

    // Logs each change of the button's enabled state, including the initial value on first
    // composition.
    LaunchedEffect(shouldEnableGenerateButton) {
        analyticsViewModel.logFunctionIm("AI图片", shouldEnableGenerateButton)
    }

    // Keyed on both focus and keyboard visibility, so a change in either restarts the effect and
    // cancels any pending delay; only the latest state ends up scrolling.
    LaunchedEffect(textFieldFocused, isKeyboardVisible) {
        if (!textFieldFocused) return@LaunchedEffect
        // Waits 180 ms, then brings the field into view. Scrolling to the end happens only if the
        // keyboard is still visible when the effect runs.
        delay(180)
        promptTextFieldBringIntoViewRequester.bringIntoView()
        if (isKeyboardVisible) scrollState.animateScrollTo(scrollState.maxValue)
    }

    // Invoked only from the generate button, which is enabled only when the keyboard is hidden,
    // images exist and the text is non-blank.
    val performGeneration: () -> Unit = {
        val sensitiveWord = viewModel.checkSensitiveWord(inputText)
        if (sensitiveWord != null) {
            // A matched word blocks generation completely; it is inserted into the localized
            // format string and shown as a toast.
            Toast.makeText(context, sensitiveWordFormat.format(sensitiveWord), Toast.LENGTH_SHORT).show()
        } else {
            // If sanitizing leaves no images, nothing is logged or submitted and the tap has no
            // visible effect.
            val imageUris = buildImageCreatorSelectedPhotos(referenceImages)
            if (imageUris.isNotEmpty()) {
                // Credits arrive as a string. A non-numeric value such as an empty string gives
                // null, which is logged as 0 but passed to setPendingUpload as null.
                val funCoin = uiState.credits.toLongOrNull()
                analyticsViewModel.logFunctionGenerate("AI图片", funCoin ?: 0L)
                // Storing the pending upload is what starts the work: the pendingUpload effect
                // above picks it up and calls processSelectedPhotosForImage.
                photoUploadViewModel.setPendingUpload(
                    imageUris,
                    UploadType.AI_IMAGE,
                    inputText,
                    funCoin,
                )
            }
        }
    }

    StatusBarController()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .pointerInput(isKeyboardVisible) {
                // The detector is rebuilt whenever keyboard visibility changes, so tapping the
                // background dismisses the keyboard only while it is shown.
                if (isKeyboardVisible) detectTapGestures(onTap = { dismissKeyboard() })
            }
    ) {
        // The whole form scrolls so that the prompt field can be brought above the keyboard, using
        // the bottom spacer as extra room.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {

            // 顶部标题栏
            CenterTitleActionTopBar(
                title = stringResource(R.string.IMAGE_CREATOR_TITLE),
                onBackClick = onBackClick,
                onRightClick = {
                    onHelpClick()
                    dismissKeyboard()
                    showUsageGuide.value = true
                }
            )

            Spacer(modifier = Modifier.height(28.dp))

            Text(
                text = stringResource(R.string.IMAGE_CREATOR_REFERENCE_TITLE),
                color = adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                modifier = Modifier.padding(horizontal = 24.dp)
            )

            // Picking logs the click and then asks the caller for at most the number of images
            // resolved from the current count and mode.
            ReferenceImageSection(
                referenceImages,
                {
                    analyticsViewModel.logElementClick("选择图片", "ai图片")
                    onPickReferenceImages(referenceImageMaxSelection)
                },
                onRemoveReferenceImage
            )

            // Text changes go straight to the view model with no limit, so the counter can exceed
            // 2000 until the text is confirmed or the keyboard hides.
            ImageCreatorPromptPanel(
                text = inputText,
                onTextChange = viewModel::updateInputText,
                textFieldModifier = Modifier.bringIntoViewRequester(promptTextFieldBringIntoViewRequester),
                isFocused = textFieldFocused,
                isKeyboardVisible = isKeyboardVisible,
                onFocusChanged = { focused ->
                    textFieldFocused = focused
                    if (focused) {
                        analyticsViewModel.logElementClick("文字输入", "ai图片")
                    }
                },
                onDismissKeyboard = dismissKeyboard,
                onConfirm = {
                    dismissKeyboard()
                    if (inputText.length > IMAGE_CREATOR_MAX_TEXT_LENGTH) {
                        // Same truncation as the keyboard-hide effect; confirming first dismisses
                        // the keyboard, so the two paths produce the same result.
                        viewModel.updateInputText(inputText.take(IMAGE_CREATOR_MAX_TEXT_LENGTH))
                    }
                },
                onPromptAssist = {
                    if (inputText.isNotBlank() && !uiState.isLoading) {
                        // Rechecks the state at tap time and launches in the composition scope, so
                        // the request is cancelled if this screen leaves composition.
                        coroutineScope.launch {
                            viewModel.generatePromptWithRetry(ImageCreatorViewModel.GeneratePromptRequest(inputText))
                        }
                    }
                },
                isLoading = uiState.isLoading,
            )

            // 为底部生成面板和键盘预留空间
            Spacer(modifier = Modifier.height(maxOf(124.dp, with(density) { imeBottom.toDp() })))
        }

        // 底部生成按钮
        ImageCreatorGeneratePanel(
            credits = uiState.credits,
            canGenerate = shouldEnableGenerateButton,
            onGenerate = performGeneration,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        )

        // 使用指南 - 首次进入时显示
        if (showUsageGuide.value) {
            // Drawn after the generate panel so that it covers it, and dismissing it only resets
            // the local flag.
            StudioUsageGuide(
                source = StudioUsageGuideSource.ImageCreatorScreen,
                onDismiss = { showUsageGuide.value = false }
            )
        }

        // Loading 遮罩层
        LoadingOverlay(
            visible = uiState.isLoading,
            message = stringResource(R.string.imagecreator_prompt_feedback_button_split_view)
        )

        // 照片选择弹窗
        PhotoSelectionDialogs(
            uploadUiState = uploadUiState,
            onClearError = { photoUploadViewModel.clearError() }
        )
    }
}

/**
 * Runs [callback] and returns Unit as an object (Java callers see ImageCreatorScreenKt.invokeCallback;
 * the Kotlin name differs from TestScreen's invokeCallback in the same package).
 */
@JvmName("invokeCallback")
fun invokeImageCreatorCallback(callback: () -> Any?): Any {
    // The callback's return value is discarded, and Unit is always returned as a non-null Any.
    callback()
    return Unit
}
