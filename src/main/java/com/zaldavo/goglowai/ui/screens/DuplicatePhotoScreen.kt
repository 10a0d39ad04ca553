/*
 * Shows the duplicate-photo cleaner, with two view models working in sequence. A local permission
 * flag gates a gallery load on PhotoGalleryViewModel, filtered to images. Once that view model
 * reports its photos loaded, the list goes to DuplicatePhotoViewModel for similarity detection.
 * From then on the screen renders only from DuplicatePhotoViewModel.uiState: a progress row while
 * either stage is busy, otherwise a statistics item followed by one item per duplicate group. The
 * two card composables at the end take plain data and callbacks, so selection and deletion state
 * stay in the view model.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.debounceClickable
import app.media.getRequiredPermissions
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.PermissionHandler
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel

/**
 * The duplicate photo cleaner of the settings: once the photo permission is granted the gallery's
 * photos are loaded and compared, then the groups of similar photos are listed. Photos can be
 * picked one by one or all duplicates at once, and the picked ones deleted.
 */
@Composable
fun DuplicatePhotoScreen(
    onNavigateBack: () -> Unit,
    viewModel: DuplicatePhotoViewModel = hiltViewModel(),
    photoGalleryViewModel: PhotoGalleryViewModel = hiltViewModel(),
) {
    StatusBarController()
    val context = LocalContext.current
    // uiState is kept as a State object instead of being delegated with by, because it is handed
    // as-is to DuplicateStatisticsItem and DuplicateGroupItem; every read here goes through
    // .value.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val isPhotosLoaded by photoGalleryViewModel.isPhotosLoaded.collectAsStateWithLifecycle()
    val isGalleryLoading by photoGalleryViewModel.isLoading.collectAsStateWithLifecycle()
    val allPhotos by photoGalleryViewModel.allPhotos.collectAsStateWithLifecycle()
    // The flag lives in remember, so it starts false each time the screen enters composition, and
    // only the granted callback sets it to true; until then the permission handler is shown
    // instead of the list.
    val hasPermissions = remember { mutableStateOf(false) }

    // This effect is keyed only on the permission flag, so it runs once when the flag turns true
    // and reads the two gallery flags as they are at that moment. The guards skip a reload when
    // the gallery view model already holds photos or is loading them; in that case the next effect
    // starts detection directly.
    LaunchedEffect(hasPermissions.value) {
        if (hasPermissions.value && !isPhotosLoaded && !isGalleryLoading) {
            photoGalleryViewModel.loadPhotos(GalleryMediaFilter.IMAGE)
        }
    }
    // The comparison runs once the photos are there, and again when the loaded list changes.
    LaunchedEffect(isPhotosLoaded, allPhotos) {
        // An empty gallery never starts detection, so the screen shows only whatever
        // duplicateGroups the view model already holds.
        if (isPhotosLoaded && allPhotos.isNotEmpty()) {
            viewModel.startSimilarityDetection(allPhotos)
        }
    }
    // Clearing the error sets the key to null, which restarts this effect as a no-op; because the
    // key passes through null, the same message raised again later still shows a new toast.
    LaunchedEffect(uiState.value.errorMessage) {
        uiState.value.errorMessage?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircleIconButton(
                onClick = onNavigateBack,
                background = adaptiveFieldColor(),
                tint = MaterialTheme.colorScheme.onSurface,
                contentDescription = stringResource(R.string.back)
            )
            // The weighted box takes all space between the back button and the right-hand spacer
            // and centers the title inside it.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.duplicate_photos_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The 40dp spacer on the right balances the button on the left, so the title is not
            // pushed off center.
            Spacer(modifier = Modifier.size(40.dp))
        }

        if (!hasPermissions.value) {
            // The grant callback sets the flag inside LaunchedEffect(Unit), so the state write
            // happens as an effect after composition and not during it. That write removes this
            // branch and shows the list.
            PermissionHandler(
                permissions = getRequiredPermissions(PhotoSelectorMediaType.IMAGE).toList(),
                onPermissionGranted = {
                    LaunchedEffect(Unit) { hasPermissions.value = true }
                }
            )
        } else {
            // The group list is read once per composition, so the key lambda and the item lambda
            // below index the same list.
            val groups = uiState.value.duplicateGroups
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Either stage counts as loading: the gallery still fetching photos, or the
                // similarity run still comparing them.
                if (uiState.value.isLoading || isGalleryLoading) {
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(color = Brand)
                            Spacer(modifier = Modifier.height(12.dp))
                            // The count is the view model's processed number over the size of the
                            // gallery list; for example, 120 of 500 compared shows "120 / 500".
                            Text(
                                text = "${uiState.value.processedCount} / ${allPhotos.size}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                } else {
                    item { DuplicateStatisticsItem(viewModel, uiState) }
                    // Each key joins all photo URIs of a group with the default ", " separator; a
                    // group of a and b gets the key "a, b". Lazy list keys must be unique, so this
                    // relies on no two groups holding the same photos in the same order. A change
                    // in a group's members gives it a new key.
                    items(count = groups.size, key = { index -> groups[index].photos.joinToString { it.uri.toString() } }) { index ->
                        DuplicateGroupItem(groups, index, viewModel, uiState)
                    }
                }
            }
        }
    }
}

/**
 * How many duplicate groups were found, with the actions to pick every duplicate (all but the
 * first photo of each group) and to delete the picked photos.
 */
@Composable
internal fun DuplicateStatisticsCard(
    duplicateGroups: List<DuplicatePhotoGroup>,
    selectedPhotos: Set<String>,
    onSelectAllDuplicates: () -> Unit,
    onDeleteSelected: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = adaptiveFieldColor())
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The header is the label, ": " and the number of groups, for example "…: 3".
            Text(
                text = stringResource(R.string.duplicate_photos_item) + ": " + duplicateGroups.size,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.duplicate_photos_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Picking all duplicates is disabled when no group was found.
                OutlinedButton(
                    onClick = onSelectAllDuplicates,
                    enabled = duplicateGroups.isNotEmpty()
                ) {
                    Text(text = stringResource(R.string.core_image_select), fontSize = 14.sp, maxLines = 1)
                }
                // Delete is enabled only while at least one photo URI string is in the selection
                // set.
                Button(
                    onClick = onDeleteSelected,
                    enabled = selectedPhotos.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(containerColor = Brand, contentColor = PureBlack)
                ) {
                    // The button content receives the number of selected photos.
                    DuplicateSelectedCountContent(selectedPhotos.size)
                }
            }
        }
    }
}

/** One group of similar photos with its similarity; a tap toggles a photo's selection. */
@Composable
internal fun DuplicatePhotoGroupCard(
    group: DuplicatePhotoGroup,
    selectedPhotos: Set<String>,
    onPhotoSelectionToggle: (Photo, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = adaptiveFieldColor())
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // The similarity is read as a fraction: 0.876 becomes 87.6, and toInt truncates it to
            // "87%".
            Text(
                text = "${(group.similarity * 100).toInt()}%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Photos are keyed by their URI string, the same string that identifies them in
                // selectedPhotos.
                items(group.photos, key = { it.uri.toString() }) { photo ->
                    val isSelected = photo.uri.toString() in selectedPhotos
                    Box(
                        modifier = Modifier
                            .size(96.dp)
                            .clip(MaterialTheme.shapes.small)
                            .debounceClickable { onPhotoSelectionToggle(photo, !isSelected) }
                    ) {
                        AsyncImage(
                            model = photo.uri,
                            contentDescription = photo.name.ifBlank { null },
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(6.dp)
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(if (isSelected) Brand else PureBlack.copy(alpha = 0.4f))
                                .border(1.dp, MaterialTheme.colorScheme.surface, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The check mark is drawn only for selected photos; an unselected
                            // badge stays an empty circle.
                            if (isSelected) Text(text = "✓", color = PureBlack, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}
