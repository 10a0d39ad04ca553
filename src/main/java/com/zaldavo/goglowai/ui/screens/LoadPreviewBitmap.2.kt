package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.media.UriBitmapLoader
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoPreviewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugFlags

internal suspend fun loadPreviewBitmap(
    previewState: PhotoPreviewState,
    photo: Photo,
    context: Context,
    imageBitmap: MutableState<ImageBitmap?>
) {
    // A non-null displayUri from the preview state wins; the photo's own uri is only the fallback.
    val uri = previewState.displayUri ?: photo.uri
    // Decoding runs on the IO dispatcher, and the result is set on the caller's context.
    val bitmap = withContext(Dispatchers.IO, UriBitmapLoader(context, uri))
    imageBitmap.value = bitmap
    // Debug output only in debuggable builds; the result of the check is cached
    val debuggable = DebugFlags.isDebuggable ?: run {
        val appContext = DebugFlags.appContext
        // With no appContext the build counts as not debuggable, and that false is cached too.
        val value = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = value
        value
    }
    if (debuggable) {
        Log.d("SimplePhotoPreviewScreen", "加载图片Bitmap: $uri")
    }
}
