/*
 * Tests the display rules once, daily and every_open. A popup with no history is always shown.
 * recordPopupShown stores a timestamp in epoch milliseconds, in the "popup_shown_history" JSON map
 * inside the "popup_display_prefs" preferences. A new manager reads that map back.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PopupDisplayManagerTest {
    @Test
    fun shownPopupFollowsItsDisplayRule() {
        val manager = PopupDisplayManager(RuntimeEnvironment.getApplication())
        // There is no history yet, so every rule allows the first showing.
        for (rule in listOf("once", "daily", "every_open")) {
            assertTrue(rule, manager.shouldShowPopup("popup_$rule", rule))
            manager.recordPopupShown("popup_$rule")
        }
        assertFalse(manager.shouldShowPopup("popup_once", "once"))
        // A popup that was just shown is not shown again on the same day.
        assertFalse(manager.shouldShowPopup("popup_daily", "daily"))
        assertTrue(manager.shouldShowPopup("popup_every_open", "every_open"))

        // Shown 25 hours ago instead (the stored history, read again at the next start).
        val shown = System.currentTimeMillis() - 25 * 3_600_000L
        // commit() writes synchronously, so the next manager reads this map. The map replaces the
        // whole history, so the popup_every_open entry is dropped.
        RuntimeEnvironment.getApplication().getSharedPreferences("popup_display_prefs", Context.MODE_PRIVATE).edit()
            .putString("popup_shown_history", JSONObject(mapOf("popup_daily" to shown, "popup_once" to shown)).toString()).commit()
        val next = PopupDisplayManager(RuntimeEnvironment.getApplication())
        assertTrue(next.shouldShowPopup("popup_daily", "daily"))
        // A "once" popup stays hidden however old its record is.
        assertFalse(next.shouldShowPopup("popup_once", "once"))
    }
}
