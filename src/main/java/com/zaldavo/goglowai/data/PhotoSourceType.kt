/*
 * The four origins a PhotoSource can record for a photo.
 */
package com.zaldavo.goglowai.data

enum class PhotoSourceType {
    CAMERA_ROLL,
    PORTRAIT,
    ALBUMS,
    RECENT_PHOTOS
}
