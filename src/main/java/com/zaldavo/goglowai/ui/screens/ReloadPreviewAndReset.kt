/*
 * Loads the photo's bitmap on the IO dispatcher into Compose state, then bumps a reset counter.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.media.UriBitmapLoader
import com.zaldavo.goglowai.data.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reloadPreviewAndReset(
    context: Context,
    photo: Photo,
    imageBitmap: MutableState<ImageBitmap?>,
    resetTrigger: MutableState<Int>
) {
    imageBitmap.value = withContext(Dispatchers.IO) { UriBitmapLoader.load(context, photo.uri) }
    // Runs after the bitmap is stored, so counter observers see the new image.
    resetTrigger.value += 1
}
