/*
 * Loads a photo's preview bitmap on the IO dispatcher and publishes it through a Compose
 * MutableState, so the screen reading that state updates when the image arrives. Once the state is
 * set, it logs the chosen URI in debuggable builds only, reusing the cached flag in DebugFlags.
 */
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

/**
 * 从展示 Uri（无则用原图 Uri）加载位图，设置到 imageBitmap State，调试包下记录来源日志。
 */
internal suspend fun loadPreviewBitmap(
    previewState: PhotoPreviewState,
    photo: Photo,
    context: Context,
    imageBitmap: MutableState<ImageBitmap?>
) {
    // The preview state's display URI wins, and the photo's own URI is used only when it is null.
    val displayUri = previewState.displayUri ?: photo.uri
    imageBitmap.value = withContext(Dispatchers.IO) { UriBitmapLoader.load(context, displayUri) }
    // 仅在可调试的应用中输出日志，判断结果缓存到 DebugFlags
    val debuggable = DebugFlags.isDebuggable
        ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
            .also { DebugFlags.isDebuggable = it }
    if (debuggable) {
        Log.d("PhotoPreviewScreen", "加载图片Bitmap: $displayUri")
    }
}
