/*
 * Downloads a URL's image into a Bitmap over a connection monitored by Firebase Performance, and
 * returns null for any failure instead of throwing.
 */
package app.fcm

internal class BitmapDownloader(
    private val url: String,
) {
    fun download(): android.graphics.Bitmap? {
        return try {
            val connection = com.google.firebase.perf.network.FirebasePerfUrlConnection.instrument(java.net.URL(this.url).openConnection()) as java.net.URLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()
            // Null also results when the bytes cannot be decoded as an image.
            connection.getInputStream().use { inputStream -> android.graphics.BitmapFactory.decodeStream(inputStream) }
        } catch (e: Exception) {
            android.util.Log.e("MiraLog", DeferredSupplier(this.url, 0).invoke() as String, e)
            null
        }
    }
}
