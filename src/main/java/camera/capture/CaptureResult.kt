package camera.capture

import android.net.Uri

/**
 * A finished camera capture: the uri the camera wrote to, the file path behind it, its display
 * name and MIME type. The uri also identifies the photo.
 */
data class CaptureResult(
    val uri: Uri,
    val path: String,
    val displayName: String,
    val mimeType: String,
) {
    val id: String
        get() = uri.toString()
}
