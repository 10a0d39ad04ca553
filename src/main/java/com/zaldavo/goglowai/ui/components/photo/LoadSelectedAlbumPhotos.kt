/*
 * Fetches the first 100 photos of an album under the media filter and hands them, with a paging
 * flag, to the selector view model.
 */
package com.zaldavo.goglowai.ui.components.photo

import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel

/**
 * 加载指定相册的照片并设置到 [viewModel]
 */
internal suspend fun loadSelectedAlbumPhotos(
    photoGalleryViewModel: PhotoGalleryViewModel,
    album: Album,
    galleryMediaFilter: GalleryMediaFilter,
    viewModel: PhotoSelectorViewModel,
) {
    val page = photoGalleryViewModel.repository.getPhotosInAlbum(album.id, galleryMediaFilter, 0, 100)
    // A full page of 100 marks the album as possibly having more; a shorter page ends album
    // paging.
    viewModel.setSelectedAlbum(album, page, page.size >= 100)
}
