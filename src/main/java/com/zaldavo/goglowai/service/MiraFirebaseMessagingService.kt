/*
 * Turns incoming push messages into system notifications and stores refreshed push tokens for the
 * signed-in user. onCreate registers the notification channel first, because every notification is
 * posted to that channel. onMessageReceived reads a data payload and, if the message has one, a
 * notification payload. Each may call showNotification, sometimes after loadFirstImage fetches a
 * picture on an IO coroutine. Every notification uses the same id, so the most recently posted one
 * replaces the previous one. onNewToken hands the token to userDocumentService, but only when
 * FirebaseAuth has a current user.
 */
package com.zaldavo.goglowai.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import app.fcm.InjectableMessagingService

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.UserDocumentService

import dagger.hilt.android.AndroidEntryPoint

import logging.DebugFlags

import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray

@AndroidEntryPoint
class MiraFirebaseMessagingService : InjectableMessagingService() {
    
    @Inject
    lateinit var userDocumentService: UserDocumentService
    companion object {
        /**
         * The channel is created under this id in onCreate, and the builder in showNotification
         * must use the same id.
         */
        private const val CHANNEL_ID = "goglowai_notifications"
        /**
         * Because this id is reused for every notify call, each new notification overwrites the
         * one already shown.
         */
        private const val NOTIFICATION_ID = 1001
        private const val MESSAGE_TAG = "MiraLog"
    }

    /**
     * Turns a JSON array string into a list, so '["a","b"]' gives ["a","b"]. Malformed input is
     * logged and yields an empty list, which makes loadFirstImage return null.
     */
    private fun parseJsonArray(json: String): List<String> = try {
        val arr = JSONArray(json)
        (0 until arr.length()).map { i -> arr.getString(i) }
    } catch (e: Exception) {
        Log.e(MESSAGE_TAG, "Failed to parse image URLs: $json", e)
        emptyList()
    }

    private fun showNotification(
        title: String,
        body: String,
        data: Map<String, String>,
        taskId: String? = null,
        image: Bitmap? = null
    ) {
        // Every data entry is copied as an extra so MainActivity can read the payload. taskId is
        // added under "taskId" even when the payload spelled it "task_id".
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from a service context.
            // SINGLE_TOP reuses an instance already at the top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Add all data to intent
            data.forEach { (key, value) ->
                putExtra(key, value)
            }
            if (taskId != null) {
                putExtra("taskId", taskId)
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent,
        // whose extras are replaced by the latest message's data.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // If we have an image, create a big picture style notification
        if (image != null) {
            // The picture fills the expanded view, the large icon is hidden once expanded, and the
            // body becomes the expanded title.
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(null as Bitmap?)
                    .setBigContentTitle(body)
                    .setSummaryText(null)
            )
        } else {
            // If no image, create a big text style notification
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

        DebugFlags.debug { "Notification shown: $title - $body (image: ${image != null})" }
    }

    /**
     * Creating a channel that already exists is harmless. On API levels below 26 channels don't
     * exist, so the step is skipped.
     */
    override fun onCreate() {
        super.onCreate()
        DebugFlags.debug { "MiraFirebaseMessagingService created" }
        
        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "GoGlow Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )

            // Set description
            channel.description = "Notifications for completed tasks"
            
            // Enable lights and vibration
            channel.enableLights(true)
            channel.enableVibration(true)
            
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
            
            DebugFlags.debug { "Notification channel created" }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugFlags.debug { "Message received from: ${remoteMessage.from}" }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            DebugFlags.debug { "Message data payload: ${remoteMessage.data}" }
            
            val type = remoteMessage.data["type"]
            // Accepts both spellings of the key, with "task_id" taking priority when both are
            // present.
            val taskId = remoteMessage.data["task_id"] ?: remoteMessage.data["taskId"]
            // The defaults apply only to data messages, while notification payloads fall back to
            // "GoGlow" further down.
            val title = remoteMessage.data["title"] ?: "Task Completed"
            val body = remoteMessage.data["body"] ?: "Your creative work is ready!"
            val imageUrls = remoteMessage.data["image_urls"]
            
            DebugFlags.debug { "Notification type: $type, taskId: $taskId, imageUrls: $imageUrls" }
            
            // Handle different notification types
            when (type) {
                "task_completion", "task_completed", "task_error" -> {
                    // Load image if provided
                    if (!imageUrls.isNullOrEmpty()) {
                        // Downloading the image needs network access, so it runs on the IO
                        // dispatcher, and the notification is then posted from that thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            // Load the first image from the list
                            val image = loadFirstImage(imageUrls)
                            showNotification(title, body, remoteMessage.data, taskId, image)
                        }
                    } else {
                        showNotification(title, body, remoteMessage.data, taskId)
                    }
                }

                else -> {
                    // Handle unknown types gracefully
                    if (!imageUrls.isNullOrEmpty()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val image = loadFirstImage(imageUrls)
                            showNotification(title, body, remoteMessage.data, taskId, image)
                        }
                    } else {
                        // Unlike the other branches, no taskId is passed here, so the intent
                        // carries one only if the data already holds a "taskId" key.
                        showNotification(title, body, remoteMessage.data)
                    }
                }
            }
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            DebugFlags.debug { "Message notification body: ${notification.body}" }
            // This runs in addition to the data handling above, so a message with both payloads
            // calls showNotification twice, and the later call replaces the earlier one under the
            // shared id.
            val title = notification.title ?: "GoGlow"
            val body = notification.body ?: ""
            showNotification(title, body, remoteMessage.data)
        }
    }

    // Decodes the first image of a JSON array of URLs, or null if none can be loaded
    private fun loadFirstImage(imageUrls: String): Bitmap? =
        parseJsonArray(imageUrls).firstOrNull()?.let { url ->
            try {
                // Opens the first URL and decodes it. Any exception gives null, and a null image
                // makes showNotification use BigTextStyle instead.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }

    override fun onNewToken(token: String) {
        // Only the first eight characters of the token are logged.
        DebugFlags.debug { "Refreshed token: ${token.take(8)}..." }
        DebugFlags.debug { "Saving token ${token.take(8)}... for current user" }

        val currentUser = FirebaseAuth.getInstance().currentUser
        // Without a signed-in user the token is dropped here and never stored.
        if (currentUser == null) {
            DebugFlags.warn { "No signed-in user, token not saved" }
            return
        }

        // The Firestore-side update runs off the calling thread on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            userDocumentService.updateFcmToken(currentUser.uid, token)
        }
    }
}
