package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.media.SaveImageBitmapTask
import app.media.UriBitmapLoader
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags

internal suspend fun saveCroppedPhoto(
    context: Context,
    croppedBitmap: ImageBitmap,
    photoSelectorViewModel: PhotoSelectorViewModel,
    photo: Photo,
    imageBitmap: MutableState<ImageBitmap?>,
    isCroppingMode: MutableState<Boolean>,
    rotationAngle: MutableState<Float>
) {
    // The bitmap is written on the IO dispatcher; a null uri means the save failed.
    val croppedUri = withContext(Dispatchers.IO, SaveImageBitmapTask(context, croppedBitmap))

    if (croppedUri != null) {
        // Debug output only in debuggable builds; the result of the check is cached
        val debuggable = DebugFlags.isDebuggable ?: run {
            val appContext = DebugFlags.appContext
            val value = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = value
            value
        }
        if (debuggable) {
            Log.d("SimplePhotoPreviewScreen", "裁剪图片保存成功: $croppedUri")
        }
        // The view model gets the cropped uri before the preview reloads from it.
        photoSelectorViewModel.updatePhotoCrop(photo, croppedUri)

        val newBitmap = withContext(Dispatchers.IO, UriBitmapLoader(context, croppedUri))
        imageBitmap.value = newBitmap
        // Crop mode and rotation reset only after success, so a failed save keeps the user in crop
        // mode with the current angle.
        isCroppingMode.value = false
        rotationAngle.value = 0f
    } else {
        Log.e("SimplePhotoPreviewScreen", "裁剪图片保存失败")
    }
}
