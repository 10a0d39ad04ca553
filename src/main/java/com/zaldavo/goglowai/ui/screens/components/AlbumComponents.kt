/*
 * Album-picker UI in Compose: a grid cell that shows an album cover, name and item count, and a
 * bottom sheet that loads albums from PhotoRepository and lays them out in a two-column grid. The
 * sheet keeps the album list, a loading flag and an attempted-load flag in state keyed by
 * mediaFilter, so a new filter starts from an empty list. Loading reruns whenever the sheet
 * becomes visible or the filter changes. Each cell gets selected = true only under the VIDEO
 * filter, which makes it resolve its cover through rememberMediaModel. A tap passes the album to
 * onAlbumSelected, and the close button calls onDismiss.
 */
package com.zaldavo.goglowai.ui.screens.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoRepository
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * Album grid item component
 */
@Composable
fun AlbumGridItem(
    album: com.zaldavo.goglowai.data.Album,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read on every composition but used only by rememberMediaModel in the video branch below.
    val context = LocalContext.current
    // A null URI skips both image paths and falls through to the placeholder icon.
    val firstImageUri: Uri? = album.firstImageUri
    // For video albums the cover is resolved through a video probe photo
    val imageModel: Any? = if (firstImageUri != null && selected) {
        // Keyed on album id and URI so the same probe Photo is reused across recompositions,
        // keeping the input to rememberMediaModel stable until the album or cover changes.
        val probePhoto = remember(album.id, firstImageUri) {
            // The probe carries only the cover URI and a video MIME type, so the media model is
            // built as if the cover were a video file.
            Photo("", firstImageUri, mimeType = "video/mp4")
        }
        // If the resolved model is null, imageModel is null and the cell shows the placeholder
        // instead of an image.
        val mediaModel by rememberMediaModel(probePhoto, context)
        mediaModel
    } else {
        firstImageUri
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Album cover image
        if (imageModel != null) {
            // With the 1:1 aspect ratio and Crop scaling, a cover of any shape fills a square
            // cell, trimming the overflow.
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f) // Keep image square
                    .clip(MaterialTheme.shapes.extraLarge),
                contentScale = ContentScale.Crop
            )
        } else {
            // Placeholder icon
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // Shown when there is no cover URI, or when the video model resolved to null.
                Icon(
                    painter = painterResource(R.drawable.ic_album_icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // Gap between the square cover and the name and count lines.
        Spacer(modifier = Modifier.height(8.dp))

        // 专辑名称
        Text(
            text = album.name,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1
        )

        // Album photo count
        Text(
            text = stringResource(R.string.gallery_photos_count, album.count),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}


/**
 * Bottom sheet content for choosing an album
 */
@Composable
fun AlbumSelectionBottomSheet(
    repository: PhotoRepository,
    mediaFilter: GalleryMediaFilter? = GalleryMediaFilter.ALL,
    onAlbumSelected: (Album) -> Unit,
    onDismiss: () -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {

    // Keyed on Unit, so the page-show event is logged once when the sheet enters composition, not
    // on every visibility change.
    LaunchedEffect(Unit) {
        analyticsViewModel.logPageShow(
            "图片选择-相册选择"
        )
    }
    // These three states are keyed on mediaFilter, so switching filters discards the previous list
    // and flags.
    var albums by remember(mediaFilter) { mutableStateOf<List<Album>>(emptyList()) }
    var isLoadingAlbums by remember(mediaFilter) { mutableStateOf(false) }
    var hasAttemptedLoad by remember(mediaFilter) { mutableStateOf(false) }

    // Reruns on each change of isVisible or mediaFilter; while hidden it returns early and leaves
    // the last loaded list in place.
    LaunchedEffect(isVisible, mediaFilter) {
        if (!isVisible) return@LaunchedEffect
        // The loading flag is raised only when there is nothing to show yet, so reopening a sheet
        // that already has albums refreshes them without a spinner.
        if (albums.isEmpty()) {
            isLoadingAlbums = true
        }
        try {
            // A null filter falls back to ALL.
            val albumList = repository.getAlbumList(mediaFilter ?: GalleryMediaFilter.ALL)
            // Newest first: the album with the largest lastModified goes to the first grid cell.
            albums = albumList.sortedByDescending { it.lastModified }
        } finally {
            // The finally block clears loading and marks the attempt even if getAlbumList throws
            // or the effect is cancelled. An exception still propagates after this.
            isLoadingAlbums = false
            hasAttemptedLoad = true
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.album_select_title),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
            )
            CircleIconButton(
                onClick = onDismiss,
                icon = R.drawable.ic_dark_close,
                modifier = Modifier.align(Alignment.TopEnd),
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onSurface,
                contentDescription = stringResource(R.string.close)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Album list
        if ((isLoadingAlbums || !hasAttemptedLoad) && albums.isEmpty()) {
            // The spinner shows while the list is empty and either a load is running or none has
            // finished yet. On first composition, loading is false, hasAttemptedLoad is false and
            // the list is empty, so the spinner appears instead of the empty message.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (albums.isEmpty()) {
            // Empty state prompt
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                // Reached only after a load attempt has finished with no albums.
                Text(
                    text = stringResource(R.string.empty_album),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // Two fixed columns, with 11dp between them and 16dp between rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(11.dp)
            ) {
                // Keying items by album id ties each cell's remembered state, including the probe
                // photo, to its album when the sorted order changes.
                items(albums, key = { it.id }) { album ->
                    AlbumGridItem(
                        album = album,
                        selected = mediaFilter == GalleryMediaFilter.VIDEO,
                        onClick = {
                            onAlbumSelected(album)
                        }
                    )
                }
            }
        }

        // Bottom padding below the grid or the status box.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
