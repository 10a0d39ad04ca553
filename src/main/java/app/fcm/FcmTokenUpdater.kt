/*
 * Writes a messaging token to the user's record through the service's document helper, keyed by
 * the user's uid.
 */
package app.fcm

/**
 * Stores the FCM registration token in the signed-in user's document.
 */
internal class FcmTokenUpdater(
    private val service: com.zaldavo.goglowai.service.MiraFirebaseMessagingService,
    private val user: com.google.firebase.auth.FirebaseUser,
    private val token: String,
) {
    suspend fun update() {
        val updateResult = service.userDocumentService.updateFcmToken(user.uid, token)
        // A failure is only logged, so update() returns normally either way.
        if (updateResult.isFailure) {
            android.util.Log.e("Failed to update FCM token", updateResult.exceptionOrNull()?.message ?: "Unknown error")
        }
    }
}
