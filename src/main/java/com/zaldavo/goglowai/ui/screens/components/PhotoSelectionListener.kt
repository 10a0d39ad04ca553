/*
 * Binds one photo to a shared selection callback and exposes it as a one-argument Boolean
 * listener, which does nothing when the callback is null.
 */
package com.zaldavo.goglowai.ui.screens.components

import com.zaldavo.goglowai.data.Photo

internal class PhotoSelectionListener(
    private val onSelectionChange: ((Photo, Boolean) -> Unit)?,
    private val photo: Photo
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        onSelectionChange?.invoke(photo, selected)
    }
}
