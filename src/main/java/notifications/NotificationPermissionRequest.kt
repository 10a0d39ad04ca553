package notifications

/**
 * Process-wide record of whether the notification permission dialog was already requested, so
 * recompositions and re-entering a screen never show the system dialog a second time.
 */
object NotificationPermissionRequest {
    @Volatile
    var requested: Boolean = false
}
