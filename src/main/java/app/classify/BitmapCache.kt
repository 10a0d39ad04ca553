package app.classify

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Bitmap cache whose size is measured in kilobytes.
 */
class BitmapCache(
    maxSize: Int
) : LruCache<String, Bitmap>(maxSize) {
    /**
     * Example: 1,048,576 bytes counts as 1024. Bitmaps under 1 KB count as zero.
     */
    override fun sizeOf(key: String, bitmap: Bitmap): Int = bitmap.byteCount / 1024
}
