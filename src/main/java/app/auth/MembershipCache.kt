package app.auth

import android.content.Context
import java.util.concurrent.TimeUnit

class MembershipCache(val context: Context) {
    companion object {
        val cacheDuration = TimeUnit.DAYS.toMillis(30)
    }

    fun clearForUid(uid: String?) {
        val prefs = context.getSharedPreferences("membership_cache", Context.MODE_PRIVATE)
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
