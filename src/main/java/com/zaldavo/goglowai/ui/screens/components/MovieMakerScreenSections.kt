/*
 * Builds the top bar and the start/end frame picker of a movie-making screen with Jetpack Compose.
 * MovieMakerTopBar passes its callbacks to CenterTitleActionTopBar. It supplies its own top
 * padding from the root view's status-bar inset, read by rememberRootStatusBarTopPadding.
 * FrameSelectionGrid shows one or two FramePickerCard slots. Each card draws SelectImageButton
 * while its photo is null, and otherwise the image with a small remove badge. All selection state
 * and callbacks belong to the caller; the only state held here is the remembered inset value.
 */
package com.zaldavo.goglowai.ui.screens.components

import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.dashedBorder
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import app.media.debounceClickable

@Composable
fun MovieMakerTopBar(
    title: String,
    onBackClick: () -> Unit,
    onGuideClick: () -> Unit
) {
    // Read once so the bar's buttons and title all use the same theme value.
    val darkTheme = isDarkTheme()
    // statusBarPadding is false because the inset already arrives through the modifier; enabling
    // both would add the status-bar height twice.
    CenterTitleActionTopBar(
        title = title,
        onBackClick = onBackClick,
        onRightClick = onGuideClick,
        modifier = Modifier.padding(top = rememberRootStatusBarTopPadding()),
        statusBarPadding = false,
        darkTheme = darkTheme
    )
}

/**
 * Lays out a back button at the Box's default top-start position, a centred title and an action
 * button at the end. The action button's content description is always the guide string, even when
 * iconRes is changed.
 */
@Composable
fun CenterTitleActionTopBar(
    title: String,
    onBackClick: () -> Unit,
    onRightClick: () -> Unit,
    modifier: Modifier = Modifier,
    statusBarPadding: Boolean = true,
    iconRes: Int = R.drawable.ic_guide,
    darkTheme: Boolean = isDarkTheme()
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (statusBarPadding) {
                    Modifier.statusBarsPadding()
                } else {
                    Modifier
                }
            )
            .height(56.dp)
            .padding(8.dp)
    ) {
        CircleIconButton(
            onClick = onBackClick,
            background = adaptiveFieldColor(darkTheme),
            tint = adaptiveMainBodyColor(darkTheme),
            contentDescription = stringResource(R.string.label_back)
        )

        // Centred against the full bar width, not the space between the buttons, and cut to one
        // line with an ellipsis.
        Text(
            text = title,
            color = adaptiveMainBodyColor(darkTheme),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.align(Alignment.Center)
        )

        CircleIconButton(
            onClick = onRightClick,
            background = adaptiveFieldColor(darkTheme),
            tint = adaptiveMainBodyColor(darkTheme),
            icon = iconRes,
            contentDescription = stringResource(R.string.action_guide),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

/**
 * Only lays out and forwards callbacks; which frames exist and what picking or removing does are
 * decided by the caller. With both flags false the Row is empty and only the padded box remains.
 */
@Composable
fun FrameSelectionGrid(
    startFrameImage: Photo?,
    endFrameImage: Photo?,
    showStartFrame: Boolean = true,
    showEndFrame: Boolean = true,
    onPickStart: () -> Unit,
    onPickEnd: () -> Unit,
    onRemoveStart: () -> Unit,
    onRemoveEnd: () -> Unit
) {
    val showBoth = showStartFrame && showEndFrame
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Example: with 328dp left after the 16dp side padding, the two weighted cards get (328 -
        // 16) / 2 = 156dp each. The single-card branch computes the same 156dp. If maxWidth were
        // under 16dp, coerceAtLeast keeps the width at 0dp instead of negative.
        if (showBoth) {
            // weight(1f) on both cards splits the width that remains after the 16dp gap equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                FramePickerCard(
                    modifier = Modifier.weight(1f),
                    photo = startFrameImage,
                    labelRes = R.string.label_video_frame_start,
                    contentDescriptionRes = R.string.action_pick_start_frame,
                    onPick = onPickStart,
                    onRemove = onRemoveStart
                )
                FramePickerCard(
                    modifier = Modifier.weight(1f),
                    photo = endFrameImage,
                    labelRes = R.string.label_video_frame_end,
                    contentDescriptionRes = R.string.action_pick_end_frame,
                    onPick = onPickEnd,
                    onRemove = onRemoveEnd
                )
            }
        } else {
            // A single card keeps the width it would have in the two-card layout
            val cardWidth = ((maxWidth - 16.dp) / 2).coerceAtLeast(0.dp)
            // Arrangement.Center places the lone card in the middle of the row rather than at the
            // start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                if (showStartFrame) {
                    FramePickerCard(
                        modifier = Modifier.width(cardWidth),
                        photo = startFrameImage,
                        labelRes = R.string.label_video_frame_start,
                        contentDescriptionRes = R.string.action_pick_start_frame,
                        onPick = onPickStart,
                        onRemove = onRemoveStart
                    )
                }
                if (showEndFrame) {
                    FramePickerCard(
                        modifier = Modifier.width(cardWidth),
                        photo = endFrameImage,
                        labelRes = R.string.label_video_frame_end,
                        contentDescriptionRes = R.string.action_pick_end_frame,
                        onPick = onPickEnd,
                        onRemove = onRemoveEnd
                    )
                }
            }
        }
    }
}

/**
 * The caller fixes only the width; aspectRatio derives the height as width × 4 / 3, so a 156dp
 * card is 208dp tall.
 */
@Composable
private fun FramePickerCard(
    modifier: Modifier = Modifier,
    labelRes: Int,
    photo: Photo?,
    contentDescriptionRes: Int,
    onPick: () -> Unit,
    onRemove: () -> Unit
) {
    val darkTheme = isDarkTheme()
    Box(
        modifier = modifier
            .aspectRatio(3f / 4f)
    ) {
        // With no photo, the whole dashed placeholder is the tap target for picking.
        if (photo == null) {
            SelectImageButton(
                labelRes = labelRes,
                modifier = Modifier
                    .fillMaxSize()
                    .debounceClickable(onClick = onPick)
            )
        } else {
            // The chosen image also calls onPick, so tapping a filled card picks a replacement.
            // Crop fills the 3:4 box and trims whatever overflows.
            AsyncImage(
                model = photo.uri,
                contentDescription = stringResource(contentDescriptionRes),
                modifier = Modifier
                    .fillMaxSize()
                    .clip(AppShapes.extended.cornerLargePlus)
                    .debounceClickable(onClick = onPick),
                contentScale = ContentScale.Crop
            )
            // Declared after the image, so it is drawn above it and receives touches in its 28dp
            // area first, calling onRemove instead of onPick. The offset moves it 8dp in from the
            // top-right corner.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-8).dp, y = 8.dp)
                    .size(28.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(adaptiveFieldColor(darkTheme))
                    .debounceClickable(onClick = onRemove),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.action_selection_clear),
                    modifier = Modifier
                        .size(16.dp),
                    tint = adaptiveMainBodyColor(darkTheme)
                )
            }
        }
    }
}

@Composable
private fun SelectImageButton(
    labelRes: Int,
    modifier: Modifier = Modifier
) {
    // The dashed outline's 20dp corner radius frames the empty slot, with the icon and label
    // centred in it.
    Column(
        modifier = modifier.dashedBorder(strokeWidth = 1.dp, color = GrayedText, cornerRadius = 20.dp, dashLength = 4.dp, gapLength = 10f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_plus),
            modifier = Modifier
                .size(24.dp),
            contentDescription = stringResource(R.string.action_add_card),
            colorFilter = ColorFilter.tint(GrayedText)
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(labelRes),
            color = GrayedText,
            fontSize = 15.sp,
            lineHeight = 21.sp
        )
    }
}

/** Status bar top inset of the root view, refreshed on every global layout pass. */
@Composable
private fun rememberRootStatusBarTopPadding(): Dp {
    val view = LocalView.current
    val density = LocalDensity.current
    // Starts at 0, and the inset is only read inside the layout listener, so the bar has no top
    // padding until the first global layout pass after the effect runs.
    val statusBarTop = remember { mutableIntStateOf(0) }

    DisposableEffect(view) {
        // getRootWindowInsets can return null, for example while the view is not attached; the
        // elvis fallback then keeps the padding at 0.
        fun updateStatusBarTop() {
            statusBarTop.intValue = ViewCompat.getRootWindowInsets(view)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top
                ?: 0
        }

        // Runs on every global layout, not only when the insets change. Writing an equal int back
        // to the snapshot state does not invalidate readers, so repeated layouts cause no extra
        // recomposition.
        val listener = ViewTreeObserver.OnGlobalLayoutListener { updateStatusBarTop() }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removes the listener when the composable leaves or the view key changes, so the observer
        // does not keep calling into discarded state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Insets are in pixels and must be converted with the current density; for example, 72px at
    // density 3.0 becomes 24dp.
    return with(density) { statusBarTop.intValue.toDp() }
}
