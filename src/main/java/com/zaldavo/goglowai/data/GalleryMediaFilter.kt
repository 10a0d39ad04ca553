/*
 * Selects which media a gallery shows: everything, only images, or only videos.
 */
package com.zaldavo.goglowai.data

enum class GalleryMediaFilter {
    ALL,
    IMAGE,
    VIDEO,
}
