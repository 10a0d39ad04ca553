/*
 * Renders one tile of a photo-selection list from MultiPhotoSelectionStripItem data. A tile is
 * either a dashed placeholder with an add-image icon and a label, or the chosen image with an
 * optional remove button. Item is a LazyItemScope extension that takes an index, so it is meant to
 * run inside a lazy list's item content. It looks the item up in items and wraps the click
 * handlers in ItemClickCallback and RemoveImageCallback. These pass that same index back to
 * onItemClick and onRemoveImage. Whether a tile counts as a placeholder depends only on its
 * imageUri being null.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.Brand
import androidx.compose.ui.unit.sp

/**
 * Content composable for individual items in the lazy list.
 * Handles the display of either a placeholder or selected image.
 *
 * @param items The items shown in the list
 * @param onItemClick Callback invoked with the item index when the item is clicked
 * @param onRemoveImage Callback invoked with the item index when the remove button is clicked
 */
class ItemContent(
    private val items: List<MultiPhotoSelectionStripItem>,
    private val onItemClick: (Int) -> Unit,
    private val onRemoveImage: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within the bounds of items, because items[index] throws for an index
        // out of range.
        val item = items[index]
        val imageUri = item.imageUri
        val label = item.label
        val showRemoveButton = item.showRemoveButton
        val isPlaceholder = imageUri == null
        // The whole 96 dp square is clickable and reports index to onItemClick for both kinds of
        // tile, so tapping a filled image also fires onItemClick.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clickable(onClick = ItemClickCallback(onItemClick, index)),
            contentAlignment = Alignment.Center,
        ) {
            // isPlaceholder is simply imageUri == null, so this check and the one below never
            // disagree. A placeholder gets the border plus the icon and label column, and a filled
            // tile gets the image.
            if (isPlaceholder) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    DashedBorderDrawer.invoke(this)
                }
            }

            if (imageUri != null) {
                // ContentScale.Crop fills the square tile and trims whatever overflows. The clip
                // then rounds the corners with the theme's small shape.
                AsyncImage(
                    model = imageUri,
                    contentDescription = stringResource(R.string.photo_selection_image_description),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(MaterialTheme.shapes.small),
                    contentScale = ContentScale.Crop,
                )

                // showRemoveButton is read only here, so it has no effect on placeholder tiles.
                if (showRemoveButton) {
                    // The offset pushes this 25 dp trash button 8 dp right and 10 dp up, past the
                    // tile's top-end corner. It has its own clickable, so taps on it go to
                    // onRemoveImage with the same index.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 8.dp, y = (-10).dp)
                            .padding(2.dp)
                            .size(25.dp)
                            .clip(MaterialTheme.shapes.small)
                            .background(adaptiveFieldColor())
                            .clickable(onClick = RemoveImageCallback(onRemoveImage, index)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_trash),
                            contentDescription = stringResource(R.string.remove_image_description),
                            modifier = Modifier.size(16.dp),
                            tint = adaptiveMainBodyColor(),
                        )
                    }
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_add_image),
                        contentDescription = stringResource(R.string.add_image_description),
                        modifier = Modifier.size(24.dp),
                        tint = Brand,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Long labels wrap to at most 2 lines and end in an ellipsis. With 15 sp text
                    // and a 21 sp line height, two lines take about 42 sp of height inside the 96
                    // dp tile, below the 24 dp icon and the 4 dp spacer.
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = Brand,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}
