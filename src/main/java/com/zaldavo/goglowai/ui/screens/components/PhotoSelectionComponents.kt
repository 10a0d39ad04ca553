/*
 * Builds the photo selection screen's header, tab row, upload dialogs and multi-photo strip as
 * Compose functions whose only state of their own is the strip's scroll position.
 * PhotoSelectionHeader stacks a back/title/close bar, UsageGuideEntryRow and, in multi-photo
 * flows, MultiPhotoSelectionStrip. The header turns guide texts and chosen images into
 * MultiPhotoSelectionStripItem chips, which MultiPhotoSelectionStripItemView draws.
 * PhotoTabNavigation sends tab clicks to the caller, except the albums tab, which opens the bottom
 * sheet. PhotoSelectionDialogs reads PhotoUploadUiState to show ProcessingDialog and ErrorDialog,
 * and selection and error state reach back to the caller only through callbacks.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import com.zaldavo.goglowai.ui.theme.dashedBorder
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.data.TaskProgress
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Placeholder content that renders nothing.
private val EmptyContent: @Composable () -> Unit = {}

// Label shown inside a button row.
private val LoadAnyPhotosText: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886736))
}

/**
 * The title only decides whether the row appears; the text shown is always the fixed album usage
 * guide string resource.
 */
@Composable
fun UsageGuideEntryRow(
    usageGuideTitle: String?,
    onUsageGuideClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is shown when no usage guide is configured.
    if (usageGuideTitle.isNullOrBlank()) return
    // The full-width box only centres the pill; the tappable area is the pill alone.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        // Clipping comes before clickable so the ripple stays inside the pill, and padding comes
        // after clickable so the padded edges also respond to taps.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .background(adaptiveFieldColor(), AppShapes.extended.pill)
                .clip(AppShapes.extended.pill)
                .clickable(onClick = onUsageGuideClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(
                painter = painterResource(R.drawable.ic_usage_guide),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = adaptiveMainBodyColor()
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.album_usage_guide),
                color = adaptiveMainBodyColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
        }
    }
}

/**
 * Top bar: circle back | centered title | circle close, then the usage guide entry
 * and an optional multi-photo strip.
 */
@Composable
fun PhotoSelectionHeader(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    title: String = "",
    photoCount: Int = 1,
    guideTexts: List<String> = emptyList(),
    maxCount: Int = 0,
    selectedIndex: Int = 0,
    guideLabels: Map<Int, String> = emptyMap(),
    onStripItemClick: (Int) -> Unit = {},
    onStripItemRemove: (Int) -> Unit = {},
    onUsageGuideClick: () -> Unit = {},
    usageGuideTitle: String? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the close button is aligned (CenterEnd), so the back button sits at the box's
        // default start corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(8.dp)
        ) {
            CircleIconButton(
                onClick = onBackClick,
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = stringResource(R.string.desc_back)
            )
            // The title is centred across the full bar width, not between the buttons, and is cut
            // to one ellipsized line.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            CircleIconButton(
                onClick = onCloseClick,
                icon = R.drawable.ic_close,
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = stringResource(R.string.desc_close)
            )
        }

        // The row returns early when usageGuideTitle is null or blank, so it then adds no height
        // to the header.
        UsageGuideEntryRow(
            usageGuideTitle = usageGuideTitle,
            onUsageGuideClick = onUsageGuideClick
        )

        // The guide strip is only shown for multi-photo flows.
        if (photoCount > 1 && guideTexts.isNotEmpty()) {
            // guideLabels and selectedIndex refer to positions in guideTexts. A chip counts as
            // chosen exactly when guideLabels holds an image for its index; a chosen chip shows
            // that image with a remove button.
            val chipItems = guideTexts.mapIndexed { idx, text ->
                MultiPhotoSelectionStripItem(
                    key = "guide_$idx",
                    label = text,
                    imageUri = guideLabels[idx],
                    isSelected = selectedIndex == idx,
                    showRemoveButton = guideLabels[idx] != null
                )
            }
            // Example: guideTexts ["Front", "Side"], guideLabels {0: uri} and selectedIndex 1 give
            // chip 0 showing the image with a remove button and chip 1 as a bordered placeholder.
            // Keys "guide_0" and "guide_1" depend only on position, and photoCount is passed as
            // selectedCount.
            MultiPhotoSelectionStrip(
                selectedCount = photoCount,
                maxCount = maxCount,
                items = chipItems,
                autoScrollToIndex = selectedIndex,
                onItemClick = onStripItemClick,
                onItemRemove = onStripItemRemove
            )
        }
    }
}

/**
 * Photo screen tab row. Clicking [PhotoTab.ALBUMS] is handled through [scaffoldState]
 * instead of [onTabClick].
 */
@Composable
fun PhotoTabNavigation(
    tabs: List<PhotoTab>,
    selectedTabIndex: Int,
    onTabClick: (Int, PhotoTab) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    // selectedTabIndex must be a valid index into tabs, because the indicator reads
    // tabPositions[selectedTabIndex] directly.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant),
        containerColor = MaterialTheme.colorScheme.surfaceVariant,
        indicator = { tabPositions ->
            val currentTab = tabPositions[selectedTabIndex]
            Box(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTab) }
                    .padding(horizontal = currentTab.width / 4)
                    .height(4.dp)
                    .clip(AppShapes.extended.pill)
                    .background(Brand)
            )
        },
        divider = {}
    ) {
        // The index given to onTabClick is the tab's position in tabs. The highlight moves only
        // when the caller passes a new selectedTabIndex.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = {
                    if (tab == PhotoTab.ALBUMS) {
                        // ALBUMS never reaches onTabClick. Its click only expands the album sheet,
                        // inside coroutineScope, so the click handler returns at once.
                        coroutineScope.launch {
                            // expand() is a suspend call and animates the sheet, so it cannot run
                            // directly inside onClick.
                            scaffoldState.bottomSheetState.expand()
                        }
                    } else {
                        // The row keeps no selection of its own, so a click changes nothing on
                        // screen until the caller updates selectedTabIndex.
                        onTabClick(index, tab)
                    }
                },
                text = { PhotoTabLabel(tab, selectedTabIndex, index) }
            )
        }
    }
}

/**
 * Photo upload UI: processing dialog + error dialog driven by [PhotoUploadUiState].
 */
@Composable
fun PhotoSelectionDialogs(
    uploadUiState: PhotoUploadUiState,
    onClearError: () -> Unit
) {
    // The processing dialog stays composed exactly as long as isUploading is true.
    if (uploadUiState.isUploading) {
        // With several photos the message gets uploadedPhotos and totalPhotos as format arguments
        // (for example 2 and 5). With one photo, or a zero total, it shows the compressing text
        // instead.
        val message = if (uploadUiState.totalPhotos > 1) {
            stringResource(
                R.string.processing_photos,
                uploadUiState.uploadedPhotos,
                uploadUiState.totalPhotos
            )
        } else {
            stringResource(R.string.compressing_photo)
        }

        // The empty onDismiss, together with ProcessingDialog turning off back-press and
        // outside-tap dismissal, means only the upload state can close this dialog.
        ProcessingDialog(
            progress = TaskProgress(
                progress = uploadUiState.uploadProgress,
                message = message
            ),
            onDismiss = { }
        )
    }

    // The error check does not depend on isUploading, so both dialogs can appear at the same time.
    // The error dialog goes away only once onClearError leads the caller to clear error.
    uploadUiState.error?.let { error ->
        ErrorDialog(
            error = error.toDisplayMessage(),
            onDismiss = onClearError
        )
    }
}

@Composable
fun ProcessingDialog(
    progress: TaskProgress,
    onDismiss: () -> Unit
) {
    // Back press and outside taps are both set not to dismiss, so onDismiss is left for other
    // dismiss requests only.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = MaterialTheme.shapes.large
        ) {

            ProcessingDialogContent(progress)
        }
    }
}

@Composable
fun ErrorDialog(
    error: String,
    onDismiss: () -> Unit
) {
    // Default dialog properties let a back press or outside tap call onDismiss, but the dialog
    // stays until the caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = MaterialTheme.shapes.large
        ) {
            Text(text = error)
        }
    }
}

/**
 * Selection count line above a horizontal strip of [MultiPhotoSelectionStripItem] chips.
 * Renders nothing when [items] is empty.
 *
 * @param onItemClick Called with the item index for this row.
 * @param onItemRemove Called with the item index for this row.
 * @param autoScrollToIndex Index to animate strip into view; null = no auto-scroll.
 */
@Composable
fun MultiPhotoSelectionStrip(
    selectedCount: Int,
    maxCount: Int,
    items: List<MultiPhotoSelectionStripItem>,
    autoScrollToIndex: Int? = null,
    onItemClick: (Int) -> Unit = {},
    onItemRemove: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Because the function returns before rememberLazyListState, the scroll position is dropped
    // while items is empty and starts fresh when chips return.
    if (items.isEmpty()) return
    val listState = rememberLazyListState()
    // The effect restarts only when the target index or the item count changes, so setting the
    // same index again does not scroll again.
    LaunchedEffect(autoScrollToIndex, items.size) {
        // The range check skips invalid targets: with 3 items, index 3 or -1 does nothing.
        if (autoScrollToIndex != null && autoScrollToIndex in 0 until items.size) {
            listState.animateScrollToItem(autoScrollToIndex)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp, end = 28.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The limit text gets 1 and selectedCount as its format arguments, in that order.
            Text(
                text = stringResource(
                    R.string.select_photo_limit,
                    1,
                    selectedCount
                ),
                fontSize = 15.sp,
                color = adaptiveMainBodyColor(),
                lineHeight = 21.sp
            )
            // The count text gets maxCount then selectedCount, drawn in the greyed colour at the
            // row's far end.
            Text(
                text = stringResource(
                    R.string.selected_photos_count,
                    maxCount,
                    selectedCount
                ),
                fontSize = 15.sp,
                color = GrayedText,
                lineHeight = 21.sp
            )
        }
        // The strip uses 12dp side padding against the text row's 28dp, so chips reach closer to
        // the screen edges.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // Keys come from item.key and must be unique within items, since lazy lists reject
            // duplicate keys. The callbacks still receive the position index, not the key.
            itemsIndexed(
                items = items,
                key = { _, item -> item.key }
            ) { index, item ->
                MultiPhotoSelectionStripItemView(
                    item = item,
                    onClick = { onItemClick(index) },
                    onChipDeleteClick = { onItemRemove(index) }
                )
            }
        }
    }
}

/**
 * One 96dp cell of the strip: a dashed placeholder with an add icon and the item's label while no
 * image is set, otherwise the image, with a remove button when the item allows it. The selected
 * cell gets a brand border.
 */
@Composable
fun MultiPhotoSelectionStripItemView(
    item: MultiPhotoSelectionStripItem,
    onClick: () -> Unit,
    onChipDeleteClick: () -> Unit
) {
    // One shape is shared by the selection border and the clip, so the border outline and the
    // clipped content match.
    val shape = MaterialTheme.shapes.small
    // The border is added only for the selected cell. Clipping after it keeps the image and the
    // ripple inside the rounded square.
    Box(
        modifier = Modifier
            .size(96.dp)
            .then(if (item.isSelected) Modifier.border(2.dp, Brand, shape) else Modifier)
            .clip(shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        val imageUri = item.imageUri
        // A null URI means nothing is chosen yet, so the cell shows the add placeholder instead of
        // an image.
        if (imageUri == null) {
            // The dashed outline fills the whole 96dp cell and is drawn beneath the centred icon
            // and label.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .dashedBorder(color = GrayedText, dashLength = 4.dp, gapLength = 4f, cornerRadius = 8.dp)
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_add_image),
                    contentDescription = stringResource(R.string.add_image_description),
                    modifier = Modifier.size(24.dp),
                    tint = Brand
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Labels wrap to at most two lines, each padded 4dp, and longer text is ellipsized
                // to fit the fixed cell.
                Text(
                    text = item.label,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Brand,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        } else {
            // Crop fills the square cell without letterboxing, trimming whatever extends past it.
            AsyncImage(
                model = imageUri,
                contentDescription = stringResource(R.string.photo_selection_image_description),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (item.showRemoveButton) {
                // The button has its own click, so a tap on it removes the image instead of
                // selecting the cell.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(25.dp)
                        .clip(AppShapes.extended.pill)
                        .background(adaptiveFieldColor())
                        .clickable(onClick = onChipDeleteClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The trash icon is 16dp inside a 25dp pill, inset 4dp from the cell's
                    // top-right corner.
                    Icon(
                        painter = painterResource(R.drawable.ic_trash),
                        contentDescription = stringResource(R.string.remove_image_description),
                        modifier = Modifier.size(16.dp),
                        tint = adaptiveMainBodyColor()
                    )
                }
            }
        }
    }
}
