/*
 * Shared Compose building blocks for the studio screens: one effect handler that reacts to
 * PhotoUploadUiState from PhotoUploadViewModel, plus fixed-size cards, a section title, a header
 * and a generate panel. HandleStudioVideoUploadEffects runs three LaunchedEffects, keyed on
 * pendingUpload, navigationTarget and error. Each one restarts when its key changes and turns the
 * new state into caller callbacks. It then clears the matching state on the view model through
 * clearPendingUpload and clearNavigation. Debug output goes through logDebug, which stores the
 * debuggable flag in DebugFlags after the first check. Most cards share a 99.dp width, the medium
 * shape and debounceClickable for taps.
 */
package com.zaldavo.goglowai.ui.screens.components

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.ui.components.CreditGenerateActionButton
import com.zaldavo.goglowai.ui.components.GeneratingShimmerSkeleton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.dashedBorder
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PendingUpload
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import com.zaldavo.goglowai.ui.viewmodels.UploadType
import logging.DebugFlags as AppDebugLog
import app.media.adaptiveDp
import app.media.debounceClickable
import app.media.withOptimizedWidth

/**
 * Turns upload state into side effects for a single screen. A pending upload of the expected type
 * is forwarded to onProcessPendingUpload. A navigation target leads to home, paywall or credit
 * purchase. An error is logged and drops the pending upload. The view model is changed only
 * through clearPendingUpload and clearNavigation.
 */
@Composable
fun HandleStudioVideoUploadEffects(
    screenTag: String,
    featureName: String,
    expectedUploadType: UploadType,
    uploadUiState: PhotoUploadUiState,
    photoUploadViewModel: PhotoUploadViewModel,
    onProcessPendingUpload: (photos: List<PhotoSelectionItem>, requiredCredit: Long?) -> Unit,
    onNavigateToHome: (shouldToastGeneratingVideo: Boolean) -> Unit,
    onNavigateToPaywall: (sessionId: String) -> Unit,
    onNavigateToCredit: (sessionId: String) -> Unit
) {
    val pendingUpload = uploadUiState.pendingUpload
    // Keyed on the pendingUpload value, so the block restarts only when that value changes,
    // including when it becomes null, which does nothing.
    LaunchedEffect(pendingUpload) {
        val upload = uploadUiState.pendingUpload
        // Uploads tagged with any other UploadType are skipped, so each screen passes its own
        // expectedUploadType and ignores the rest. The upload is not cleared here; it is cleared
        // once a navigation target or an error arrives.
        if (upload != null && upload.uploadType == expectedUploadType) {
            logDebug(screenTag) { upload.debugStartMessage(featureName) }
            onProcessPendingUpload(
                upload.photos,
                upload.requiredCredit
            )
        }
    }

    val navigationTarget = uploadUiState.navigationTarget
    LaunchedEffect(navigationTarget) {
        // A null target leaves early, so clearNavigation is not called when nothing is pending.
        val target = uploadUiState.navigationTarget ?: return@LaunchedEffect
        // Each handled branch clears the pending upload before navigating. Any other
        // NavigationTarget subtype falls to else and does nothing, but it is still cleared below.
        when (target) {
            is NavigationTarget.GeneratingVideo -> {
                logDebug(screenTag) { target.debugGeneratingVideoMessage(featureName) }
                photoUploadViewModel.clearPendingUpload()
                // Passing true asks the home screen to show the generating-video toast, as the
                // callback's parameter name states.
                onNavigateToHome(true)
            }

            is NavigationTarget.VideoPaywall -> {
                logDebug(screenTag) { target.debugPaywallMessage(featureName) }
                photoUploadViewModel.clearPendingUpload()
                // The sessionId from the target is passed through unchanged so the paywall can
                // refer to the same session.
                onNavigateToPaywall(target.sessionId)
            }

            is NavigationTarget.VideoCoinPurchase -> {
                logDebug(screenTag) { target.debugCoinPurchaseMessage(featureName) }
                photoUploadViewModel.clearPendingUpload()
                // Same flow as the paywall branch, but it routes to the credit purchase screen.
                onNavigateToCredit(target.sessionId)
            }

            else -> Unit
        }
        // Runs for every non-null target, matched or not, after its callback has returned.
        photoUploadViewModel.clearNavigation()
    }

    val error = uploadUiState.error
    // Only the pending upload is cleared, not the error itself. The same error value keeps the key
    // unchanged and does not log again.
    LaunchedEffect(error) {
        val uploadError = uploadUiState.error
        if (uploadError != null) {
            Log.e(screenTag, "上传出现错误: ${uploadError.toDisplayMessage()}")
            photoUploadViewModel.clearPendingUpload()
        }
    }
}

// Logs only in debuggable builds; the debuggable flag is computed once and cached.
private inline fun logDebug(tag: String, msgSupplier: () -> String) {
    // A null isDebuggable means the check has not run yet. The run block computes the flag once
    // and stores it, and later calls reuse the stored value.
    val debuggable = AppDebugLog.isDebuggable ?: run {
        // A missing appContext yields false, and that false is stored like any other result.
        val context = AppDebugLog.appContext
        val value = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        AppDebugLog.isDebuggable = value
        value
    }
    if (debuggable) {
        // msgSupplier is called only inside this branch, so the message strings are never built
        // when logging is off. Because the function is inline, the lambda also needs no
        // allocation.
        Log.d(tag, msgSupplier())
    }
}

/**
 * Builds the log text for a new upload. It embeds the feature name and the photo count from
 * photos.size, for example 3 for three selected photos.
 */
private fun PendingUpload.debugStartMessage(featureName: String): String {
    return "开始处理待上传${featureName}照片: ${photos.size}张"
}

private fun NavigationTarget.VideoCoinPurchase.debugCoinPurchaseMessage(featureName: String): String {
    return "${featureName}任务积分不足，sessionId=$sessionId"
}

private fun NavigationTarget.VideoPaywall.debugPaywallMessage(featureName: String): String {
    return "${featureName}任务需要订阅，sessionId=$sessionId"
}

private fun NavigationTarget.GeneratingVideo.debugGeneratingVideoMessage(featureName: String): String {
    return "${featureName}任务创建成功，taskId=$taskId，返回首页并触发提示"
}

/**
 * A 99×132 dp tile with a plus icon and a label, used to start a new selection. The outer Box only
 * sizes and clips it, and the inner Box draws the fill and border and takes the tap.
 */
@Composable
fun StudioAddSelectionCard(
    isDarkTheme: Boolean,
    label: String,
    contentDescription: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(99.dp)
            .height(132.dp)
            .clip(MaterialTheme.shapes.medium),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before background so the fill follows the rounded corners. The border is
        // drawn with the same shape so it lines up with the clip.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.medium)
                .background(adaptiveFieldColor(isDarkTheme))
                .border(1.dp, adaptivePressedColor(isDarkTheme), MaterialTheme.shapes.medium)
                .debounceClickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.jia),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(24.dp),
                    tint = GrayedText
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(top = 3.dp),
                    color = GrayedText,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            }
        }
    }
}

@Composable
fun StudioGeneratePanel(
    isDarkTheme: Boolean,
    creditsText: String,
    isEnabled: Boolean,
    onGenerateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding and fillMaxWidth are chained after the caller's modifier, so anything the caller
    // passes wraps outside this spacing. The 36.dp bottom pad is larger than the 12.dp top pad.
    Box(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 36.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The credits text is shown as passed; the generating label describes the credit icon.
        CreditGenerateActionButton(
            creditsText = creditsText,
            actionText = stringResource(R.string.ui_generate_name),
            creditContentDescription = stringResource(R.string.ui_generating),
            isEnabled = isEnabled,
            onClick = onGenerateClick
        )
    }
}

/**
 * A clickable image card of the given height. It can show an optional caption strip and a
 * selection badge placed at alignment.
 */
@Composable
fun StudioImageLayerCard(
    imageUrls: List<String>,
    height: Dp,
    selected: Boolean,
    onClick: () -> Unit,
    resizeImage: Boolean = true,
    caption: String? = null,
    alignment: Alignment = Alignment.BottomEnd
) {
    Box(
        modifier = Modifier
            .width(99.dp)
            .height(height)
            .clip(MaterialTheme.shapes.medium)
            .debounceClickable(onClick = onClick)
    ) {
        // Every URL becomes a full-size cropped AsyncImage in the same Box, so later URLs paint
        // over earlier ones. An empty list leaves a blank card that can still be clicked.
        imageUrls.forEach { imageUrl ->
            val resizedUrl = if (resizeImage) withOptimizedWidth(imageUrl, 116.dp) else imageUrl
            AsyncImage(
                model = resizedUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // A caption that is null, empty or only whitespace draws no strip. Otherwise a 30.dp bar
        // fades from transparent to 60% black behind one line of white text, ellipsized if it is
        // too long.
        if (!caption.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = caption,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The badge is drawn last so it sits above the images and the caption.
        if (selected) {
            AsyncImage(
                model = R.drawable.ic_selected,
                contentDescription = stringResource(R.string.ui_selected_icon),
                modifier = Modifier
                    .align(alignment)
                    .padding(4.dp)
                    .size(24.dp)
            )
        }
    }
}

/**
 * A 99×88 dp tile for the "original color" choice. It works like the image cards but draws its
 * icon on a Canvas instead of loading an image.
 */
@Composable
fun StudioOriginalHairColorCard(
    isDarkTheme: Boolean,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(99.dp)
            .height(88.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(adaptiveFieldColor(isDarkTheme))
            .border(1.dp, adaptivePressedColor(isDarkTheme), MaterialTheme.shapes.medium)
            .debounceClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Crossed-out circle marking "keep the original color"
            Canvas(modifier = Modifier.size(20.dp)) {
                drawCircle(color = GrayedText, style = Stroke(width = 1.5.dp.toPx()))
                // Diagonal from lower-left to upper-right, scaled to the canvas. On a 40 px canvas
                // (20.dp at density 2) it runs from (11.2, 28.8) to (28.8, 11.2), inside the
                // circle's edge.
                drawLine(
                    color = GrayedText,
                    start = Offset(size.width * 0.28f, size.height * 0.72f),
                    end = Offset(size.width * 0.72f, size.height * 0.28f),
                    strokeWidth = 1.5.dp.toPx()
                )
            }
            Text(
                text = label,
                color = GrayedText,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        }

        // The badge is fixed to BottomEnd, unlike StudioImageLayerCard, where the position is a
        // parameter.
        if (selected) {
            AsyncImage(
                model = R.drawable.ic_selected,
                contentDescription = stringResource(R.string.ui_selected_icon),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .size(24.dp)
            )
        }
    }
}

/**
 * A large reference-image slot. It shows either the chosen image with a delete button, or a dashed
 * placeholder that invites a pick; onClick is attached in both states.
 */
@Composable
fun StudioReferenceImageCard(
    imageUrl: String?,
    isDarkTheme: Boolean,
    emptyContentDescription: String,
    emptyLabel: String,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    resizeImage: Boolean = false
) {
    // adaptiveDp returns a number that is turned into dp with .dp. The raw values 177 and 236 keep
    // a 3:4 width-to-height ratio, and the height also sets the outer row.
    val cardHeight = adaptiveDp(236)
    val cardWidth = adaptiveDp(177)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(cardHeight.dp),
        contentAlignment = Alignment.Center
    ) {
        // Both null and empty URLs fall through to the placeholder branch.
        if (!imageUrl.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .width(cardWidth.dp)
                    .height(cardHeight.dp)
            ) {
                // Resizing is off by default here. When it is on, the card's own adaptive width is
                // the target.
                val resizedUrl = if (resizeImage) withOptimizedWidth(imageUrl, cardWidth.dp) else imageUrl
                // The same emptyContentDescription is used for the loaded image. Only the image
                // itself is clipped to cornerLargePlus and clickable, so taps on the delete button
                // do not reach onClick.
                AsyncImage(
                    model = resizedUrl,
                    contentDescription = emptyContentDescription,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(AppShapes.extended.cornerLargePlus)
                        .debounceClickable(onClick = onClick),
                    contentScale = ContentScale.Crop
                )
                // The offset of 8.dp right and 6.dp up makes the button hang over the image's
                // top-right corner. This works because its parent Box is not clipped.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 8.dp, y = (-6).dp)
                        .size(25.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(adaptiveFieldColor(isDarkTheme))
                        .debounceClickable(onClick = onDeleteClick),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.baseline_delete_outline_24),
                        contentDescription = stringResource(R.string.ui_delete_image),
                        modifier = Modifier.size(16.dp),
                        tint = adaptiveMainBodyColor(isDarkTheme)
                    )
                }
            }
        } else {
            // The dashed outline uses its own cornerRadius of 20.dp alongside the cornerLargePlus
            // clip. gapLength is given as a raw float, while the other lengths are in dp.
            Box(
                modifier = Modifier
                    .width(cardWidth.dp)
                    .height(cardHeight.dp)
                    .clip(AppShapes.extended.cornerLargePlus)
                    .dashedBorder(
                        strokeWidth = 1.dp,
                        color = GrayedText,
                        cornerRadius = 20.dp,
                        dashLength = 4.dp,
                        gapLength = 10f
                    )
                    .debounceClickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.su_tianjia),
                        contentDescription = emptyContentDescription,
                        modifier = Modifier.size(24.dp),
                        tint = GrayedText
                    )
                    Text(
                        text = emptyLabel,
                        modifier = Modifier.padding(top = 4.dp),
                        color = GrayedText,
                        fontSize = 15.sp,
                        lineHeight = 21.sp
                    )
                }
            }
        }
    }
}

@Composable
fun StudioSectionTitle(title: String, isDarkTheme: Boolean) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
        color = adaptiveMainBodyColor(isDarkTheme),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    )
}

/**
 * Emits count skeleton cards as siblings into the caller's layout, with an 8.dp spacer between
 * neighbours. For count 3 the order is card, spacer, card, spacer, card.
 */
@Composable
fun StudioShimmerLoadingCards(count: Int, height: Dp) {
    repeat(count) { index ->
        GeneratingShimmerSkeleton(
            modifier = Modifier
                .width(99.dp)
                .height(height),
            shape = MaterialTheme.shapes.medium
        )
        // There is no spacer after the last card. A count of zero or less emits nothing, because
        // repeat does not run.
        if (index != count - 1) {
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * Wraps CenterTitleActionTopBar in a full-width Box. The guide tap is wired to the bar's
 * right-side action.
 */
@Composable
fun StudioTopHeader(
    title: String,
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit,
    isDarkTheme: Boolean
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        CenterTitleActionTopBar(
            title = title,
            onBackClick = onBackClick,
            onRightClick = onGuideClick,
            darkTheme = isDarkTheme
        )
    }
}
