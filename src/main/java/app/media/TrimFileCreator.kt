/*
 * Returns a new, not yet created mp4 file path in the app cache's "video_trims" folder, making the
 * folder first if needed.
 */
package app.media

import android.content.Context
import java.io.File

class TrimFileCreator(
    private val context: Context,
) {
    fun create(): File {
        val trimDir = File(context.cacheDir, "video_trims")
        if (!trimDir.exists()) {
            trimDir.mkdirs()
        }
        // The millisecond timestamp keeps names distinct unless two calls fall in the same
        // millisecond.
        val fileName = "trim_${System.currentTimeMillis()}.mp4"
        return File(trimDir, fileName)
    }
}
