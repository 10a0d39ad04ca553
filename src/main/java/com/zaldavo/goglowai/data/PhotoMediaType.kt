/*
 * Maps each PhotoSelectorMediaType value onto the matching GalleryMediaFilter value.
 */
package com.zaldavo.goglowai.data

fun PhotoSelectorMediaType.toGalleryMediaFilter(): GalleryMediaFilter = when (this) {
    PhotoSelectorMediaType.IMAGE -> GalleryMediaFilter.IMAGE
    PhotoSelectorMediaType.VIDEO -> GalleryMediaFilter.VIDEO
}
