/*
 * Saves a cropped bitmap and switches the preview to it, in two overloads that differ only in the
 * view model they update and their log tag. Each saves on the IO dispatcher and stops with an
 * error log if no URI comes back. On success it records the new URI in the view model, reloads the
 * preview from that saved file, and only then leaves cropping mode and sets the rotation back to
 * 0f.
 */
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
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags

/**
 * 保存裁剪后的图片，刷新预览，退出裁剪模式并重置旋转角度；保存失败时只记录错误日志。
 */
internal suspend fun saveCroppedPhoto(
    context: Context,
    croppedBitmap: ImageBitmap,
    photoSelectionViewModel: PhotoSelectionViewModel,
    photo: Photo,
    imageBitmap: MutableState<ImageBitmap?>,
    isCroppingMode: MutableState<Boolean>,
    rotationAngle: MutableState<Float>
) {
    val croppedUri = withContext(Dispatchers.IO) {
        SaveImageBitmapTask.save(context, croppedBitmap)
    }
    // A null URI means the save failed; returning here leaves cropping mode on and the rotation
    // unchanged, so the user stays in the crop view.
    if (croppedUri == null) {
        Log.e("PhotoPreviewScreen", "裁剪图片保存失败")
        return
    }

    // 仅在可调试的应用中输出日志，判断结果缓存到 DebugFlags
    val debuggable = DebugFlags.isDebuggable
        ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
            .also { DebugFlags.isDebuggable = it }
    if (debuggable) {
        Log.d("PhotoPreviewScreen", "裁剪图片保存成功: $croppedUri")
    }
    photoSelectionViewModel.updatePhotoCrop(photo, croppedUri)
    // The preview is read back from the saved URI rather than reusing croppedBitmap, so it shows
    // what was actually written.
    imageBitmap.value = withContext(Dispatchers.IO) { UriBitmapLoader.load(context, croppedUri) }

    isCroppingMode.value = false
    rotationAngle.value = 0f
}

/**
 * Same sequence as the overload above, for a PhotoSelectorViewModel.
 */
internal suspend fun saveCroppedPhoto(
    context: Context,
    croppedBitmap: ImageBitmap,
    photoSelectorViewModel: PhotoSelectorViewModel,
    photo: Photo,
    imageBitmap: MutableState<ImageBitmap?>,
    isCroppingMode: MutableState<Boolean>,
    rotationAngle: MutableState<Float>
) {
    val croppedUri = withContext(Dispatchers.IO) { SaveImageBitmapTask.save(context, croppedBitmap) }

    if (croppedUri != null) {
        // Debug output only in debuggable builds; the result of the check is cached
        val debuggable = DebugFlags.isDebuggable ?: run {
            val appContext = DebugFlags.appContext
            // With no app context the value is false, and that false is cached too, so later calls
            // skip the check even once a context exists.
            val value = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = value
            value
        }
        if (debuggable) {
            Log.d("SimplePhotoPreviewScreen", "裁剪图片保存成功: $croppedUri")
        }
        photoSelectorViewModel.updatePhotoCrop(photo, croppedUri)

        val newBitmap = withContext(Dispatchers.IO) { UriBitmapLoader.load(context, croppedUri) }
        imageBitmap.value = newBitmap
        isCroppingMode.value = false
        rotationAngle.value = 0f
    } else {
        // On failure no state changes, so crop mode and rotation stay as they were.
        Log.e("SimplePhotoPreviewScreen", "裁剪图片保存失败")
    }
}
