/*
 * Each photo tab carries the string resource id for its displayed name.
 */
package com.zaldavo.goglowai.data

import com.zaldavo.goglowai.R

enum class PhotoTab(val displayNameRes: Int) {
    CAMERA_ROLL(R.string.camera_roll),
    PORTRAIT(R.string.portrait),
    ALBUMS(R.string.albums)
}
