/*
 * Maps media kinds to Android runtime permissions, with a split at Android 13 (TIRAMISU), where
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO replace READ_EXTERNAL_STORAGE. getRequiredPermissions
 * builds a request list, adding CAMERA for images, while hasMediaPermission checks only read
 * access for a GalleryMediaFilter.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import androidx.core.content.ContextCompat

/**
 * Both when expressions have no else, so each PhotoSelectorMediaType value needs a branch on each
 * side of the version check.
 */
fun getRequiredPermissions(mediaType: PhotoSelectorMediaType): Array<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        when (mediaType) {
            PhotoSelectorMediaType.IMAGE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
            PhotoSelectorMediaType.VIDEO -> arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
    } else {
        when (mediaType) {
            PhotoSelectorMediaType.IMAGE -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            PhotoSelectorMediaType.VIDEO -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}

/**
 * True only if every listed permission is granted. ALL needs both read permissions on Android 13
 * and later, and older versions check READ_EXTERNAL_STORAGE for every filter. CAMERA is never
 * checked.
 */
fun hasMediaPermission(context: Context, mediaFilter: GalleryMediaFilter): Boolean {
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        when (mediaFilter) {
            GalleryMediaFilter.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            GalleryMediaFilter.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            GalleryMediaFilter.ALL -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    
    return permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
