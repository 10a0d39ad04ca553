/*
 * Contract for a camera capture backend: it reserves an output uri, turns that uri into a capture
 * result, and discards it when the capture is canceled.
 */
package camera.capture

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface CameraStrategy {
    val extra: Bundle
    suspend fun loadResult(context: Context, uri: Uri): CaptureResult?
    suspend fun createImageUri(context: Context): Uri?
    suspend fun onCaptureCanceled(context: Context, uri: Uri)
}
