/*
 * Stateless Compose building blocks for a dressing-room screen: a card for picking several
 * clothing images, a card holding one reference image, and a bottom panel with a generate button.
 * Image lists, labels and enabled flags come in as parameters, and taps go back out through
 * callbacks, so the caller owns all selection state and decides what adding, removing, deleting or
 * generating means. Both image cards choose between an empty placeholder layout and a filled
 * layout only from whether URIs are present. They load pictures with Coil's AsyncImage after
 * passing each URI through withOptimizedWidth with the width it is drawn at. isCardEnabled is only
 * passed to the adaptive colour helpers, and click handlers are attached whatever its value.
 */
package com.zaldavo.goglowai.ui.screens.components.dressingroom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CreditGenerateActionButton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.dashedBorder
import app.media.adaptiveDp
import app.media.debounceClickable
import app.media.withOptimizedWidth

/**
 * Shows an add tile plus a horizontally scrolling strip of thumbnails when images are selected, or
 * one clickable prompt row when none are; onClick means "add images", and onRemoveImage receives
 * the position of the thumbnail to drop.
 */
@Composable
fun DressingRoomClothesSelectionCard(
    isCardEnabled: Boolean,
    selectedImageUris: List<String>,
    maxSelectableImages: Int,
    onClick: () -> Unit,
    onRemoveImage: (Int) -> Unit,
) {
    // An empty list takes the prompt branch below, which offers adding without checking
    // maxSelectableImages at all.
    val hasSelections = selectedImageUris.isNotEmpty()
    // With maxSelectableImages = 5, three selections give 3 < 5, so the add tile is shown; five
    // selections give 5 < 5 = false, so it is hidden and only thumbnails remain.
    val canAddImage = selectedImageUris.size < maxSelectableImages

    // Padding is applied before height, so the bordered area is 132dp tall and the margin sits
    // outside it; the 116dp tiles inside leave 8dp above and below. The last padding is inside the
    // border and keeps tiles off its edge.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(132.dp)
                .clip(MaterialTheme.shapes.medium)
                .border(
                    1.dp,
                    adaptivePressedColor(isCardEnabled),
                    MaterialTheme.shapes.medium,
                )
                .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        if (hasSelections) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The add tile sits outside the scrolling strip, so it stays fixed at the start
                // while thumbnails scroll beside it.
                if (canAddImage) {
                    Box(
                        modifier =
                            Modifier
                                .width(99.dp)
                                .height(116.dp)
                                .clip(MaterialTheme.shapes.medium)
                                .background(adaptiveFieldColor(isCardEnabled))
                                .debounceClickable(onClick = onClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = stringResource(R.string.clothes_camera_select_content_description),
                                modifier = Modifier.size(24.dp),
                                tint = GrayedText,
                            )
                            Text(
                                text = stringResource(R.string.clothes_camera_add_more),
                                modifier = Modifier.padding(top = 3.dp),
                                color = GrayedText,
                                fontSize = 15.sp,
                                lineHeight = 21.sp,
                            )
                        }
                    }
                    // Matches the 8dp spacing between thumbnails, so the add tile looks like part
                    // of the same row.
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // weight(1f) gives the scroll area whatever width the add tile leaves, which
                // bounds the inner Row so horizontalScroll has a finite viewport.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(116.dp),
                ) {
                    // The end padding sits inside the scrolled content and equals the remove
                    // button's 6dp x offset, leaving room for the last thumbnail's button when
                    // scrolled fully to the end.
                    Row(
                        modifier =
                            Modifier
                                .horizontalScroll(rememberScrollState())
                                .padding(end = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Created once per strip and shared by every thumbnail's clip.
                        val cornerShape = RoundedCornerShape(12.dp)
                        // The index is the thumbnail's position in the current list, so the caller
                        // must remove by position; after a removal the later thumbnails shift down
                        // one index on the next recomposition.
                        selectedImageUris.forEachIndexed { index, imageUri ->
                            Box(
                                modifier =
                                    Modifier
                                        .width(99.dp)
                                        .height(116.dp),
                            ) {
                                // The width passed to withOptimizedWidth matches the 99dp tile,
                                // and Crop fills the 99 by 116 tile without letterboxing.
                                AsyncImage(
                                    model = withOptimizedWidth(imageUri, 99.dp),
                                    contentDescription = stringResource(R.string.clothes_camera_select_content_description),
                                    contentScale = ContentScale.Crop,
                                    modifier =
                                        Modifier
                                            .fillMaxSize()
                                            .clip(cornerShape),
                                )
                                // Remove button overlapping the thumbnail's top-end corner, drawn above the image
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopEnd)
                                            .offset(x = 6.dp, y = (-6).dp)
                                            .zIndex(1f)
                                            .size(20.dp)
                                            .clip(RoundedCornerShape(6.4.dp))
                                            .background(adaptiveFieldColor(isCardEnabled))
                                            .debounceClickable(
                                                onClick = { onRemoveImage(index) },
                                            ),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The tint follows isCardEnabled, while the plus icons and
                                    // texts always use GrayedText.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_close_icon),
                                        contentDescription = stringResource(R.string.clothes_camera_delete_image_content_description),
                                        modifier = Modifier.size(12.dp),
                                        tint = adaptiveMainBodyColor(isCardEnabled),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The click handler sits on the whole row, so tapping the icon tile or the explanatory
            // text both call onClick.
            Row(
                modifier =
                    Modifier
                        .debounceClickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier =
                        Modifier
                            .width(99.dp)
                            .height(116.dp)
                            .clip(MaterialTheme.shapes.medium)
                            .background(adaptiveFieldColor(isCardEnabled)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Unlike the add tile in the filled state, this tile has no click modifier of
                    // its own and relies on the row's.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_plus),
                        contentDescription = stringResource(R.string.clothes_camera_select_content_description),
                        modifier = Modifier.size(24.dp),
                        tint = GrayedText,
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // weight(1f) lets the text take the width left after the 99dp tile and the 8dp
                // spacer, so the centred lines wrap inside that space.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Three spans share one Text: a grey prefix, a larger bold range and a grey
                    // suffix; the spaces are appended inside the grey spans so the bold part stays
                    // separated from both words.
                    Text(
                        text =
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = GrayedText)) {
                                    append(stringResource(R.string.clothes_camera_required_prefix))
                                    append(" ")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = adaptiveMainBodyColor(isCardEnabled),
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                ) {
                                    // This range is literal text; changing maxSelectableImages
                                    // does not change what is shown here.
                                    append("1-5")
                                }
                                withStyle(SpanStyle(color = GrayedText)) {
                                    append(" ")
                                    append(stringResource(R.string.clothes_camera_required_suffix))
                                }
                            },
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    )
                    Text(
                        text = stringResource(R.string.clothes_camera_description),
                        modifier = Modifier.padding(top = 3.dp),
                        color = GrayedText,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    )
                }
            }
        }
    }
}

/**
 * Shows one image, tappable to pick again, with a delete button in its corner, or a dashed camera
 * placeholder when nothing is chosen; the caller supplies the empty-state wording.
 */
@Composable
fun DressingRoomReferenceImageCard(
    selectedImageUri: String?,
    isCardEnabled: Boolean,
    emptyContentDescription: String,
    emptyLabel: String,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // isNullOrEmpty treats both null and "" as no image, so either value shows the placeholder.
    val hasSelectedImage = !selectedImageUri.isNullOrEmpty()
    // The base sizes 177 and 236 are in a 3:4 ratio, and both go through adaptiveDp, so the filled
    // card and the placeholder share the same box.
    val cardWidth = adaptiveDp(177).dp
    val cardHeight = adaptiveDp(236).dp

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(cardHeight),
        contentAlignment = Alignment.Center,
    ) {
        // Tapping the image calls onClick and tapping the close button calls onDeleteClick, so the
        // two actions stay apart.
        if (hasSelectedImage) {
            Box(
                modifier =
                    Modifier
                        .width(cardWidth)
                        .height(cardHeight),
            ) {
                // emptyContentDescription is used for the loaded image as well as for the
                // placeholder icon.
                AsyncImage(
                    model = withOptimizedWidth(selectedImageUri, cardWidth),
                    contentDescription = emptyContentDescription,
                    contentScale = ContentScale.Crop,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clip(AppShapes.extended.cornerLargePlus)
                            .debounceClickable(onClick = onClick),
                )
                // Here the delete button is pulled inward with padding instead of offset outward,
                // so it lies fully inside the image bounds.
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 4.dp, end = 4.dp)
                            .size(25.dp)
                            .clip(MaterialTheme.shapes.small)
                            .background(color = adaptiveFieldColor(isCardEnabled))
                            .debounceClickable(onClick = onDeleteClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_icon),
                        contentDescription = stringResource(R.string.clothes_camera_delete_image_content_description),
                        modifier = Modifier.size(16.dp),
                        tint = adaptiveMainBodyColor(isCardEnabled),
                    )
                }
            }
        } else {
            // The clip uses the shared cornerLargePlus shape, while dashedBorder gets its own 20dp
            // radius, so changing one does not update the other.
            Box(
                modifier =
                    Modifier
                        .width(cardWidth)
                        .height(cardHeight)
                        .clip(AppShapes.extended.cornerLargePlus)
                        .dashedBorder(strokeWidth = 1.dp, color = GrayedText, cornerRadius = 20.dp, dashLength = 4.dp, gapLength = 10f)
                        .debounceClickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                // Icon and label stay centred in the card by the Box's contentAlignment; the
                // Column only centres them against each other.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = emptyContentDescription,
                        modifier = Modifier.size(24.dp),
                        tint = GrayedText,
                    )
                    Text(
                        text = emptyLabel,
                        modifier = Modifier.padding(top = 4.dp),
                        color = GrayedText,
                        fontSize = 15.sp,
                        lineHeight = 21.sp,
                    )
                }
            }
        }
    }
}

/**
 * A bottom sheet-style surface that centres the credit and generate button; the caller's modifier
 * comes first so placement and size set by the caller apply before the shadow and background.
 */
@Composable
fun DressingRoomGeneratePanel(
    creditsText: String,
    isGenerateEnabled: Boolean,
    onGenerateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shadow is applied before background so the elevation is drawn around the sheetTop shape
    // rather than being covered by the fill; the same colour is used for ambient and spot shadow.
    Box(
        modifier =
            modifier
                .shadow(
                    elevation = 16.dp,
                    shape = AppShapes.extended.sheetTop,
                    ambientColor = Color(0x40000000),
                    spotColor = Color(0x40000000),
                )
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = AppShapes.extended.sheetTop,
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 36.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Arguments are passed by position, so their order must match
            // CreditGenerateActionButton's parameter list.
            CreditGenerateActionButton(
                creditsText,
                stringResource(R.string.clothes_generate_button_title),
                stringResource(R.string.clothes_generate_button_description),
                isGenerateEnabled,
                onGenerateClick,
                Modifier
                    .widthIn(max = 300.dp)
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(AppShapes.extended.pill),
            )
        }
    }
}
