/*
 * Publishes or withdraws one launcher shortcut according to a premium flag the caller passes in.
 * Both branches use the same shortcut id, so repeated calls with the same flag leave one shortcut
 * or none, never two. Any exception from the shortcut or resource calls is logged with the flag
 * and swallowed, so callers never see a failure.
 */
package shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zaldavo.goglowai.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the launcher's long-press "special offer" shortcut in step with the membership: free users
 * get a dynamic shortcut that opens the uninstall-retention offer (deep link /retention), members
 * have it removed.
 */
@Singleton
class RetentionShortcutManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun updatePremium(isPremium: Boolean) {
        try {
            if (isPremium) {
                ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(SHORTCUT_ID))
            } else {
                // setPackage keeps the view intent inside this app, so the link resolves to its
                // own retention screen rather than to a browser or a chooser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(RETENTION_LINK))
                    .setPackage(context.packageName)
                val shortcut = ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                    .setShortLabel(context.getString(R.string.retention_offer_special))
                    .setLongLabel(context.getString(R.string.retention_offer_title))
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                    .setIntent(intent)
                    .build()
                // pushDynamicShortcut replaces a published shortcut with the same id, so each
                // free-user call refreshes the labels in place.
                ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
            }
        } catch (e: Exception) {
            Log.e(TAG, "retention shortcut update failed | isPremium=$isPremium", e)
        }
    }

    companion object {
        private const val TAG = "RetentionShortcut"
        private const val SHORTCUT_ID = "retention_offer"
        private const val RETENTION_LINK = "https://app.example/retention"
    }
}
