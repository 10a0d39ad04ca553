/*
 * Picks a backend once, at construction: MediaStore capture on Android Q and later, otherwise the
 * given FileProvider strategy. Every call is forwarded to that backend.
 */
package camera.capture

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle

data class SmartCameraStrategy(
    val primaryStrategy: FileProviderStrategy,
) : CameraStrategy {
    /**
     * On Q and later, the MediaStore backend reuses the primary strategy's extra bundle, so extra
     * is the same on every version.
     */
    private val strategy: CameraStrategy =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStoreCameraStrategy(primaryStrategy.extra) else primaryStrategy

    override val extra: Bundle
        get() = strategy.extra

    override suspend fun loadResult(context: Context, uri: Uri): CaptureResult? {
        return strategy.loadResult(context, uri)
    }

    override suspend fun createImageUri(context: Context): Uri? {
        return strategy.createImageUri(context)
    }

    override suspend fun onCaptureCanceled(context: Context, uri: Uri) {
        strategy.onCaptureCanceled(context, uri)
    }

}
