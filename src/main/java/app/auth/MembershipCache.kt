package app.auth

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit

class MembershipCache(val context: Context) {
    companion object {
        val cacheDuration = TimeUnit.DAYS.toMillis(30)
    }

    private val prefs get() = context.getSharedPreferences("membership_cache", Context.MODE_PRIVATE)

    /**
     * The cached paid flag. Writing it stamps the entry with the signed-in uid, version 1 and the
     * time, which is what the splash screen checks before trusting the flag.
     */
    var isPremiumUser: Boolean
        get() = prefs.getBoolean("is_premium", false)
        set(value) {
            prefs.edit()
                .putString("uid", FirebaseAuth.getInstance().currentUser?.uid)
                .putInt("version", 1)
                .putLong("updated_at", System.currentTimeMillis())
                .putBoolean("is_premium", value)
                .apply()
        }

    /** Whether this user's FCM token has been bound to their user document. */
    var isHasBindFcm: Boolean
        get() = prefs.getBoolean("has_bind_fcm", false)
        set(value) {
            prefs.edit().putBoolean("has_bind_fcm", value).apply()
        }

    fun clearForUid(uid: String?) {
        // A null uid wipes the whole cache. Otherwise the cache is wiped only if it belongs to
        // that uid.
        if (uid == null) {
            prefs.edit().clear().apply()
        } else {
            val cached = prefs.getString("uid", null)
            if (cached == uid) prefs.edit().clear().apply()
        }
    }
}
