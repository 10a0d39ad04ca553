/*
 * Reloads the photo's original bitmap from photo.uri, ignoring any display or cropped URI, then
 * bumps a counter state after the bitmap is set.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.media.UriBitmapLoader
import com.zaldavo.goglowai.data.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重载原始预览位图并递增 resetTrigger（resetTrigger += 1）。
 */
internal suspend fun reloadPreviewBitmap(
    context: Context,
    photo: Photo,
    imageBitmap: MutableState<ImageBitmap?>,
    resetTrigger: MutableState<Int>
) {
    imageBitmap.value = withContext(Dispatchers.IO) { UriBitmapLoader.load(context, photo.uri) }
    // Each call raises the value by one, e.g. 3 to 4, so the state changes even when the reloaded
    // image is identical.
    resetTrigger.value += 1
}
