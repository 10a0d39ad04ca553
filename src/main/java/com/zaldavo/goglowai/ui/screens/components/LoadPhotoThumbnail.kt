/*
 * Gets a thumbnail for any photo by handing it to loadVideoThumbnail; the result may be null.
 */
package com.zaldavo.goglowai.ui.screens.components

import android.content.Context
import android.graphics.Bitmap
import com.zaldavo.goglowai.data.Photo

suspend fun loadPhotoThumbnail(context: Context, photo: Photo): Bitmap? {
    return loadVideoThumbnail(context, photo)
}
