/*
 * Renders the picker's photo cells and the horizontal strip of recent photos. PhotoGridItem is the
 * shared cell: it takes its image model from rememberMediaModel and stacks a selection border, a
 * corner selection circle, a crop mark and a duration badge over the image. RecentPhotosSection
 * turns the selected uris into a set, builds per-index content with RecentPhotosItemContent and
 * lays it out in a LazyRow keyed by uri. AnimatedRecentPhotoItem wraps PhotoGridItem in a 96dp
 * cell that can fade and scale in. Shared-bounds transitions are switched on only when both scopes
 * are given and the shared flag is set.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.SatOver
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor

/**
 * One cell of a photo grid. A tap opens the preview when [onPhotoClick] is given and otherwise
 * toggles the selection; the circle in the corner always toggles it. A selected photo gets a brand
 * border and, when several can be picked, its selection order; a cropped one a crop mark, a video
 * its length. With both scopes given, the image takes part in the shared transition to the
 * preview under the key "photo-" + uri.
 */
@Composable
fun PhotoGridItem(
    photo: Photo,
    isSelected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    enableVideoPlay: Boolean = false,
    modifier: Modifier = Modifier,
    onPhotoClick: ((Photo) -> Unit)? = null,
    selectionOrder: Int = 0,
    hasBeenCropped: Boolean = false,
    maxSelection: Int = 1,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedVisibilityScope? = null,
    sharedAnimated: Boolean = false,
) {
    val context = LocalContext.current
    // Read through a delegate, so the cell recomposes when the model state changes. For videos it
    // starts as the cover URL, or null when that is blank; for other media it is the photo's uri.
    val model by rememberMediaModel(photo, context)
    val isVideo = photo.mimeType.startsWith("video/")
    // All three conditions are needed. If either scope is missing or sharedAnimated is false, the
    // image gets a plain Modifier and takes no part in a transition.
    val imageModifier = if (sharedTransitionScope != null && animatedContentScope != null && sharedAnimated) {
        // sharedBounds and rememberSharedContentState are members of SharedTransitionScope, so
        // they are reached through with. The other side of the transition must use the same
        // "photo-" + uri string for the bounds to match.
        with(sharedTransitionScope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState("photo-" + photo.uri),
                animatedVisibilityScope = animatedContentScope,
            )
        }
    } else {
        Modifier
    }
    // Clipping comes before clickable, so the press ripple follows the small rounded shape.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .clickable {
                // When a preview handler is given, a body tap never toggles the cell; only the
                // corner circle changes its selection then.
                if (onPhotoClick != null) onPhotoClick(photo) else onSelectionChange(!isSelected)
            }
    ) {
        // A blank photo name gives a null content description. The shared modifier is chained
        // after fillMaxSize, so the shared bounds cover the whole cell.
        AsyncImage(
            model = model,
            contentDescription = photo.name.ifBlank { null },
            modifier = Modifier
                .fillMaxSize()
                .then(imageModifier),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, so the border lies on top of it; using the same small shape keeps
        // it in line with the clip.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(2.dp, Brand, MaterialTheme.shapes.small)
            )
        }
        // The selection circle: empty while unselected, the order (several photos) or a check.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(6.dp)
                .size(22.dp)
                .clip(CircleShape)
                .background(if (isSelected) Brand else SatOver)
                .border(1.dp, PureWhite, CircleShape)
                .clickable { onSelectionChange(!isSelected) },
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                // The number needs both multi-select and a positive order. A selected photo with
                // order 0, or any selection when only one may be picked, shows the check instead.
                // For example, maxSelection 3 with order 2 shows "2".
                if (maxSelection > 1 && selectionOrder > 0) {
                    Text(
                        text = selectionOrder.toString(),
                        color = PureBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = PureBlack
                    )
                }
            }
        }
        if (hasBeenCropped) {
            Icon(
                painter = painterResource(R.drawable.ic_crop_edit),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .size(18.dp),
                tint = PureWhite
            )
        }
        // enableVideoPlay forces the badge even for a video of unknown length, which then reads
        // "0:00". Otherwise the badge appears only when the duration is positive, and non-video
        // items never get it.
        if (isVideo && (enableVideoPlay || photo.duration > 0L)) {
            VideoDurationText(
                photo.duration,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 6.dp, bottom = 6.dp)
            )
        }
    }
}

/**
 * The recent photos above the grid: a title and a row of cells that toggle the selection or open
 * the preview. Nothing is shown while there are no recent photos.
 */
@Composable
fun RecentPhotosSection(
    photos: List<Photo>,
    selectedPhotoUris: Collection<String>,
    photoOrderMap: Map<String, Int>,
    onPhotoSelected: (Photo, Boolean) -> Unit,
    isPhotoCropped: (Photo) -> Boolean,
    onPhotoPreview: ((Photo) -> Unit)?,
    isVideo: Boolean,
    maxSelection: Int,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope?,
    isEntering: Boolean,
) {
    // With no photos, neither the title nor the row is composed.
    if (photos.isEmpty()) return
    // Rebuilt only when the given collection changes, so membership checks on taps use a set
    // instead of scanning a list.
    val selected = remember(selectedPhotoUris) { selectedPhotoUris.toSet() }
    // invoke returns Unit, which is non-null, so the elvis branch runs only when onPhotoPreview is
    // null. A tap then toggles the photo, selecting it when its uri string is not yet in the set.
    // isVideo is passed on as showVideoDuration and isEntering as the shared flag.
    val itemContent = RecentPhotosItemContent(
        items = photos,
        selectedPhotos = selected,
        photoOrderMap = photoOrderMap,
        onSelectionChange = onPhotoSelected,
        isCrop = isPhotoCropped,
        onPreviewClick = { photo -> onPhotoPreview?.invoke(photo) ?: onPhotoSelected(photo, photo.uri.toString() !in selected) },
        showVideoDuration = isVideo,
        maxSelectedPhotos = maxSelection,
        sharedTransitionScope = sharedTransitionScope,
        animatedContentScope = animatedContentScope,
        sharedAnimated = isEntering
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.recently_used),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = adaptiveMainBodyColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // Items sit 4dp apart, with 8dp of padding at both ends of the row.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Keys are the uri strings, so item state stays attached to its photo as the list
            // changes. LazyRow needs unique keys, so the list must not hold the same uri twice.
            items(count = photos.size, key = { index -> photos[index].uri.toString() }) { index ->
                itemContent(this, index)
            }
        }
    }
}

/**
 * A 96dp cell of the recent row. With [enableAnimation] it fades and scales in, staggered by
 * [index]; the preview opens on tap and the corner circle toggles the selection.
 */
@Composable
internal fun AnimatedRecentPhotoItem(
    photo: Photo,
    enableAnimation: Boolean,
    index: Int,
    isSelected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    isCrop: Boolean,
    onPreviewClick: (Photo) -> Unit,
    showVideoDuration: Boolean,
    orderIndex: Int,
    maxSelected: Int,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope?,
    sharedAnimated: Boolean,
) {
    // Both Animatables are remembered without keys, so their starting values come from
    // enableAnimation at first composition only. Without animation, the cell starts fully visible
    // at full size.
    val alpha = remember { Animatable(if (enableAnimation) 0f else 1f) }
    val scale = remember { Animatable(if (enableAnimation) 0.8f else 1f) }
    LaunchedEffect(enableAnimation) {
        if (enableAnimation) {
            // Staggers the entrance by 40ms per position, so the sixth cell (index 5) waits 200ms
            // before animating.
            kotlinx.coroutines.delay(index * 40L)
            animatePhotoItem(alpha, scale)
        }
    }
    PhotoGridItem(
        photo = photo,
        isSelected = isSelected,
        onSelectionChange = onSelectionChange,
        enableVideoPlay = showVideoDuration,
        modifier = Modifier
            .size(96.dp)
            .graphicsLayer {
                // The values are read inside the graphicsLayer block, so each animation frame
                // updates the layer without recomposing PhotoGridItem.
                this.alpha = alpha.value
                scaleX = scale.value
                scaleY = scale.value
            },
        onPhotoClick = onPreviewClick,
        selectionOrder = orderIndex,
        hasBeenCropped = isCrop,
        maxSelection = maxSelected,
        sharedTransitionScope = sharedTransitionScope,
        animatedContentScope = animatedContentScope,
        sharedAnimated = sharedAnimated
    )
}
