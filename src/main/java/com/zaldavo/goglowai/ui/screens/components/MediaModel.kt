package com.zaldavo.goglowai.ui.screens.components

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import com.zaldavo.goglowai.data.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first frame of a video photo, read with MediaMetadataRetriever on the IO dispatcher. Remote
 * videos are opened by URL, local ones through the content resolver. Null when the frame cannot
 * be read.
 */
suspend fun loadVideoThumbnail(context: Context, photo: Photo): Bitmap? = withContext(Dispatchers.IO) {
    val retriever = MediaMetadataRetriever()
    try {
        val scheme = photo.uri.scheme
        if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
            retriever.setDataSource(photo.uri.toString(), HashMap())
        } else {
            retriever.setDataSource(context, photo.uri)
        }
        retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
        null
    } finally {
        retriever.release()
    }
}

/**
 * What an image view should load for [photo]: the photo's uri for images; for videos the cover URL
 * while the first frame is read, then that frame (the cover stays when no frame can be read).
 */
@Composable
fun rememberMediaModel(photo: Photo, context: Context): State<Any?> {
    val isVideo = photo.mimeType.startsWith("video/")
    val initial: Any? = if (isVideo) photo.coverUrl.ifBlank { null } else photo.uri
    return produceState(initial, photo.uri, photo.mimeType) {
        if (isVideo) {
            loadPhotoThumbnail(context, photo)?.let { value = it }
        }
    }
}
