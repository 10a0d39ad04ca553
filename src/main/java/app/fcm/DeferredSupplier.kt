/*
 * Produces one value per call, chosen by an integer code: a failure message, a helper call's
 * result, or a Coil disk cache.
 */
package app.fcm

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.b
import com.zaldavo.goglowai.ui.screens.invokeCallback

/**
 * Lazily produces one of several values; [kind] selects which one is built from [value].
 */
internal class DeferredSupplier(
    private val value: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Each branch casts value to its own type, so a mismatched pair throws; any kind outside 0 to
     * 3 builds a cache in image_cache under the app cache folder, capped at 2% of free disk space.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> app.compose.runtime.MessageFormatter.concat("Failed to download image: ", value as String)
            1 -> b(value as TextDragObserver)
            2 -> com.zaldavo.goglowai.data.upload.TaskCreator.describeVideoTask(value as com.zaldavo.goglowai.data.upload.TaskConfig.VideoTask)
            3 -> invokeCallback(value as kotlin.jvm.functions.Function0<*>)
            else -> coil.disk.DiskCache.Builder()
                .directory((value as com.zaldavo.goglowai.MiraApplication).cacheDir.resolve("image_cache"))
                .maxSizePercent(0.02)
                .build()
        }
}
