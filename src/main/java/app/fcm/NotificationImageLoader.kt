/*
 * Parses the message's image list and downloads only its first entry off the main thread. It then
 * posts the notification on the main thread, with or without the picture. An empty list, an
 * unusable image or any thrown exception all end in the same imageless notification, so a broken
 * image still yields a notification.
 */
package app.fcm

import logging.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a notification with the first image listed in the message, falling back to one without an image.
 */
internal class NotificationImageLoader(
    private val service: com.zaldavo.goglowai.service.MiraFirebaseMessagingService,
    private val imageUrls: String,
    private val title: String,
    private val body: String,
    private val data: Map<String, String>,
    private val channelId: String,
) {
    suspend fun load() {
        try {
            // Only the first URL is used; an empty array gives null and leads to the plain
            // notification.
            val firstUrl = com.zaldavo.goglowai.service.MiraFirebaseMessagingService.parseJsonArray(service, imageUrls).firstOrNull()
            if (firstUrl == null) {
                withContext(Dispatchers.Main) {
                    com.zaldavo.goglowai.service.MiraFirebaseMessagingService.sendNotification(service, title, body, data, channelId, 16)
                }
                DebugFlags.warn(LoggingAction(imageUrls, 0))
                return
            }
            DebugFlags.info(ImageDownloadAction(firstUrl, 0))
            // BitmapDownloader blocks on network I/O, hence the IO dispatcher; it returns null on
            // any error instead of throwing.
            val bitmap = withContext(Dispatchers.IO) { BitmapDownloader(firstUrl).download() }
            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    service.showNotification(title, body, data, channelId, bitmap)
                }
                DebugFlags.info(ImageShownAction(0))
            } else {
                withContext(Dispatchers.Main) {
                    com.zaldavo.goglowai.service.MiraFirebaseMessagingService.sendNotification(service, title, body, data, channelId, 16)
                }
                DebugFlags.warn(FailureAction(0))
            }
        } catch (e: Exception) {
            // Any exception from parsing, downloading or posting lands here and still produces the
            // imageless notification.
            android.util.Log.e("MiraLog", "Error loading notification image", e)
            withContext(Dispatchers.Main) {
                com.zaldavo.goglowai.service.MiraFirebaseMessagingService.sendNotification(service, title, body, data, channelId, 16)
            }
        }
    }
}
