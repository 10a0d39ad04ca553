/*
 * Helpers used by BestFrameExtractor to pick video sample times and to decide whether a frame is
 * too dark to serve as a cover.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color

internal object VideoFrameUtils {
    // Frame times in microseconds for a duration in milliseconds.
    fun sampleTimestamps(durationMs: Long): LongArray {
        if (durationMs <= 0L) {
            // An unknown or zero duration falls back to 1, 2 and 3 seconds.
            return longArrayOf(1_000_000L, 2_000_000L, 3_000_000L)
        }
        val du = durationMs * 1000L
        val fractions = doubleArrayOf(0.08, 0.15, 0.25, 0.4, 0.6, 0.8)
        return fractions
            .map { f -> (du * f).toLong().coerceIn(0L, du - 1) }
            .distinct()
            .toLongArray()
    }

    // Samples about a 24x24 grid; the bitmap is dark when too few pixels are brighter than the threshold.
    fun isMostlyDark(bitmap: Bitmap): Boolean {
        if (bitmap.width <= 0 || bitmap.height <= 0) return true
        var bright = 0
        var total = 0
        // The step never drops to 0, so images narrower or shorter than 24 px are sampled at every
        // pixel.
        val stepX = (bitmap.width / 24).coerceAtLeast(1)
        val stepY = (bitmap.height / 24).coerceAtLeast(1)
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                val c = bitmap.getPixel(x, y)
                // Integer luma with weights 0.299, 0.587 and 0.114 gives a value from 0 to 255.
                val l = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
                if (l > 28) bright++
                total++
                x += stepX
            }
            y += stepY
        }
        if (total == 0) return true
        val brightRatio = bright.toFloat() / total
        // With 576 samples, at least 81 must be bright, since 81/576 ≈ 0.1406, or the frame counts
        // as dark.
        return brightRatio < 0.14f
    }
}
