/*
 * Renders a horizontally scrolling strip of reference-image cards and provides the pure list
 * helpers that feed it. Incoming URIs pass through sanitizeReferenceImageUris, which trims them,
 * drops blanks, removes duplicates and caps the list at six. buildReferenceImageSlots then turns
 * that list into image slots, plus a trailing add slot while there is room. ReferenceImageSection
 * draws either one centred add card when there are no slots, or a row with one card per slot. The
 * caller owns the URI list: add and remove clicks go back through callbacks, and
 * mergeReferenceImageUris appends newly picked URIs with the same cleanup.
 */
@file:JvmName("ImageCreatorReferenceImagesKt")

package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.adaptiveDp
import app.media.debounceClickable
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.dashedBorder
import com.zaldavo.goglowai.ui.theme.GrayedText

/**
 * One cap shared by sanitizing (take) and slot building (the add slot is dropped at this count);
 * the " 1-6 " label in the add card is a separate literal.
 */
internal const val IMAGE_CREATOR_MAX_REFERENCE_IMAGES = 6

/**
 * Plain numbers rather than Dp because ReferenceImageSection passes them through adaptiveDp before
 * converting.
 */
private const val ReferenceImageCardWidth = 177
private const val ReferenceImageCardHeight = 236

private val ReferenceImageCardShape = AppShapes.extended.cornerLargePlus

@Composable
fun ReferenceImageSection(
    imageUris: List<String>,
    onAddClick: () -> Unit,
    onRemoveClick: (String) -> Unit,
) {
    // Slots are empty only when sanitizing leaves nothing, so listOf(" ", "") still shows the
    // empty card.
    val slots = buildReferenceImageSlots(imageUris)
    val cardWidth = adaptiveDp(ReferenceImageCardWidth).dp
    val cardHeight = adaptiveDp(ReferenceImageCardHeight).dp

    // The early return keeps the lone add card out of the scrolling row and centres it across the
    // full width instead.
    if (slots.isEmpty()) {
        EmptyReferenceImageCard(
            width = cardWidth,
            height = cardHeight,
            onAddClick = onAddClick,
        )
        return
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Image slots come in sanitized order with Add last, so when present the add card is
        // always at the right end.
        slots.forEach { slot ->
            when (slot) {
                ReferenceImageSlot.Add -> {
                    SelectReferenceImageCard(
                        modifier = Modifier.size(cardWidth, cardHeight),
                        onAddClick = onAddClick,
                    )
                }

                is ReferenceImageSlot.Image -> {
                    // The remove callback receives the trimmed URI, so " a.png " in imageUris is
                    // reported as "a.png".
                    SelectedReferenceImageCard(
                        imageUri = slot.uri,
                        width = cardWidth,
                        height = cardHeight,
                        onRemoveClick = { onRemoveClick(slot.uri) },
                    )
                }
            }
        }
    }
}

@Composable
private fun EmptyReferenceImageCard(
    width: Dp,
    height: Dp,
    onAddClick: () -> Unit,
) {
    // The full-width box, with the row's padding and the card height, centres the fixed-width card
    // horizontally.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .height(height),
        contentAlignment = Alignment.Center,
    ) {
        SelectReferenceImageCard(
            modifier = Modifier
                .width(width)
                .height(height),
            onAddClick = onAddClick,
        )
    }
}

@Composable
private fun SelectReferenceImageCard(
    modifier: Modifier,
    onAddClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(ReferenceImageCardShape)
            .dashedBorder(
                strokeWidth = 1.dp,
                color = GrayedText,
                cornerRadius = 20.dp,
                dashLength = 4.dp,
                gapLength = 10f,
            )
            .debounceClickable(onClick = onAddClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = stringResource(R.string.add_photo),
                modifier = Modifier.size(24.dp),
                tint = GrayedText,
            )

            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.add_from),
                    color = GrayedText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                )
                // Bold middle part of the prompt, drawn in the body color between the two grayed
                // resource strings.
                Text(
                    text = " 1-6 ",
                    color = adaptiveMainBodyColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )
                Text(
                    text = stringResource(R.string.to_photos),
                    color = GrayedText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                )
            }
        }
    }
}

@Composable
private fun SelectedReferenceImageCard(
    imageUri: String,
    width: Dp,
    height: Dp,
    onRemoveClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height),
    ) {
        // Crop fills the fixed card box whatever the image's aspect ratio, so every card keeps the
        // same size; only the image is clipped.
        AsyncImage(
            model = imageUri,
            contentDescription = stringResource(R.string.add_photo),
            modifier = Modifier
                .fillMaxSize()
                .clip(ReferenceImageCardShape),
            contentScale = ContentScale.Crop,
        )

        // TopEnd plus the +6/-6 offset lets the button overhang the card's corner, which is
        // visible because the outer Box is not clipped.
        ReferenceImageDeleteButton(
            onClick = onRemoveClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 6.dp, y = (-6).dp),
        )
    }
}

@Composable
private fun ReferenceImageDeleteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(25.dp)
            .clip(MaterialTheme.shapes.small)
            .background(adaptiveFieldColor())
            .debounceClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cross_pull_up),
            contentDescription = stringResource(R.string.remove_photo),
            modifier = Modifier.size(16.dp),
            tint = adaptiveMainBodyColor(),
        )
    }
}

// The trailing add slot is only offered while there is room for more images.
internal fun buildReferenceImageSlots(imageUris: List<String>): List<ReferenceImageSlot> {
    // For example, five unique URIs give five Image slots plus Add, while six or more give exactly
    // six Image slots and no Add.
    val sanitizedUris = sanitizeReferenceImageUris(imageUris)
    if (sanitizedUris.isEmpty()) return emptyList()
    return buildList {
        sanitizedUris.forEach { uri ->
            add(ReferenceImageSlot.Image(uri))
        }
        if (sanitizedUris.size < IMAGE_CREATOR_MAX_REFERENCE_IMAGES) {
            add(ReferenceImageSlot.Add)
        }
    }
}

/**
 * Existing URIs come first, so they keep their positions, win over duplicates and take the capped
 * places first. For example, 4 existing plus 3 new keeps all 4 existing and the first 2 new ones.
 */
internal fun mergeReferenceImageUris(
    existingImageUris: List<String>,
    newImageUris: List<String>,
): List<String> {
    return sanitizeReferenceImageUris(existingImageUris + newImageUris)
}

/**
 * Order matters: trimming before distinct collapses "a" and " a", and distinct before take stops
 * duplicates from using up the six places. distinct keeps the first occurrence.
 */
internal fun sanitizeReferenceImageUris(imageUris: List<String>): List<String> {
    return imageUris
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
        .take(IMAGE_CREATOR_MAX_REFERENCE_IMAGES)
}
