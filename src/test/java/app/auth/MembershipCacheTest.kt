/*
 * Checks MembershipCache against the SharedPreferences file it writes: setting the premium flag
 * also stamps the signed-in uid, version and time, and clearing removes the entries only for a
 * matching uid.
 */
package app.auth

import android.content.Context
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The membership cache that UserViewModel writes and SplashScreen reads back. */
@RunWith(RobolectricTestRunner::class)
class MembershipCacheTest {
    /**
     * initFirebase sets up the default FirebaseApp, so FirebaseAuth is usable when the cache reads
     * the current user.
     */
    private val context = initFirebase()
    private val cache = MembershipCache(context)
    private val prefs = context.getSharedPreferences("membership_cache", Context.MODE_PRIVATE)

    @Test
    fun premiumFlagIsStampedForTheSignedInUser() {
        val uid = freshAnonymousUser().uid
        // Taken before the write, so the stored stamp has to fall between this and the time read
        // after it.
        val before = System.currentTimeMillis()
        cache.isPremiumUser = true
        // What SplashScreen checks before it trusts the flag: same uid, version 1, a fresh stamp.
        assertEquals(uid, prefs.getString("uid", null))
        assertEquals(1, prefs.getInt("version", 0))
        assertTrue(prefs.getLong("updated_at", 0L) in before..System.currentTimeMillis())
        assertTrue(prefs.getBoolean("is_premium", false))
        assertTrue(cache.isPremiumUser)

        // Writing false keeps the key in the file rather than removing it, which the contains
        // check below requires.
        cache.isPremiumUser = false
        assertFalse(cache.isPremiumUser)
        assertTrue(prefs.contains("is_premium"))
    }

    @Test
    fun clearForUidDropsOnlyThatUsersCache() {
        val uid = freshAnonymousUser().uid
        cache.isPremiumUser = true
        cache.isHasBindFcm = true
        // A different uid must leave both of this user's flags untouched.
        cache.clearForUid("someone-else")
        assertTrue(cache.isPremiumUser)
        assertTrue(cache.isHasBindFcm)
        cache.clearForUid(uid)
        assertFalse(prefs.contains("is_premium"))
        assertFalse(cache.isHasBindFcm)
    }
}
