/*
 * Backs captures with app-private files that are exposed as FileProvider content uris.
 * createImageUri records each file under its uri, and loadResult and onCaptureCanceled look the
 * file up by that uri. All three methods touch the shared map on Dispatchers.Main.immediate, so
 * its reads and writes stay on the main thread.
 */
package camera.capture

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileProviderStrategy(
    val authority: String,
    override val extra: Bundle = Bundle.EMPTY,
) : CameraStrategy {
    // Files handed out by createImageUri, keyed by their content uri.
    private val files = LinkedHashMap<Uri, File>()

    override suspend fun loadResult(
        context: Context,
        uri: Uri
    ): CaptureResult? = withContext(Dispatchers.Main.immediate) {
        // A uri that this instance never handed out gives null. The mime type is fixed to JPEG
        // whatever the file holds.
        val file = files[uri] ?: return@withContext null
        CaptureResult(uri, file.absolutePath, file.name, "image/jpeg")
    }

    override suspend fun createImageUri(context: Context): Uri? = withContext(Dispatchers.Main.immediate) {
        val applicationContext = context.applicationContext
        // If no file can be created, the result is null and nothing is recorded.
        createImageDownloadFile(applicationContext)?.run {
            FileProvider.getUriForFile(
                applicationContext,
                authority, this
            ).also { files[it] = this }
        }
    }

    override suspend fun onCaptureCanceled(context: Context, uri: Uri): Unit = withContext(Dispatchers.Main.immediate) {
        // Removes the entry and deletes its file. An unknown uri does nothing.
        files.remove(uri)?.delete()
    }

}
