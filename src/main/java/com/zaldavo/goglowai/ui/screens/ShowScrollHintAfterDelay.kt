package com.zaldavo.goglowai.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** While the scroll hint is shown, hide it after 2s and persist that it
 * has been shown. */
internal suspend fun showScrollHintAfterDelay(
    sharedPrefs: SharedPreferences,
    showScrollHint: MutableState<Boolean>,
) {
    if (!showScrollHint.value) return
    // If the coroutine is cancelled during the wait, the hint stays visible and nothing is
    // persisted.
    delay(2000)
    showScrollHint.value = false
    sharedPrefs.edit().putBoolean("has_shown_scroll_hint", true).apply()
}
