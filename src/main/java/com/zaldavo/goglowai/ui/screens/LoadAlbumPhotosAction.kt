/*
 * Loads the first 100 image-only photos of an album from the gallery repository. It passes them to
 * the selection view model as the selected album, along with a flag that says whether more photos
 * may follow.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel

// 加载相册的前 100 张图片；满 100 张时视为还有更多可加载。
internal suspend fun loadAlbumPhotosAction(
    photoGalleryViewModel: PhotoGalleryViewModel,
    album: Album,
    photoSelectionViewModel: PhotoSelectionViewModel
) {
    val albumPhotos = photoGalleryViewModel.repository.getPhotosInAlbum(album.id, GalleryMediaFilter.IMAGE, 0, 100)
    // Only a full page sets the flag to true. An album of exactly 100 images still reports more,
    // while 99 images report none.
    photoSelectionViewModel.setSelectedAlbum(album, albumPhotos, albumPhotos.size >= 100)
}
