/*
 * Keeps a single once-only flag in a private shared preferences file; isFeedbackDialogShown reads
 * it with false as the default, and markFeedbackDialogShown sets it to true.
 */
package app.media

import android.content.Context
import logging.DebugFlags

object FeedbackDialogPrefs {

    @JvmStatic
    fun isFeedbackDialogShown(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_FEEDBACK_DIALOG_SHOWN, false)
    }

    @JvmStatic
    fun markFeedbackDialogShown(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // apply writes to disk asynchronously, but later reads in the same process see true at
        // once.
        prefs.edit().putBoolean(KEY_FEEDBACK_DIALOG_SHOWN, true).apply()
        DebugFlags.log {
            "Feedback dialog marked as shown, subsequent sessions will skip rating popup."
        }
    }

    private const val PREFS_NAME = "mira_preferences"
    private const val KEY_FEEDBACK_DIALOG_SHOWN = "feedback_dialog_shown"
}
