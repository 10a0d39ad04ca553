/*
 * Keeps per-package countdowns that survive restarts by storing each start time and initial length
 * in SharedPreferences. The remaining seconds are exposed as a StateFlow map. The map changes only
 * when startCountdown, updateCountdown or refreshCountdowns recompute it from the stored values.
 * Nothing ticks on its own, so callers must call these again to see the numbers fall. Expired
 * entries are removed from both storage and the map.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class CountdownRepository
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) {
        private val prefs: SharedPreferences = context.getSharedPreferences("countdown_prefs", Context.MODE_PRIVATE)
        private val _countdowns = MutableStateFlow<Map<String, Int>>(emptyMap())
        val countdowns: StateFlow<Map<String, Int>> = _countdowns.asStateFlow()

        // Recomputes every package that has a stored start time, which rebuilds the map from disk
        // after the process restarts.
        fun refreshCountdowns(): Map<String, Int> {
            prefs.all.keys
                .filter { it.endsWith("_start_time") }
                .forEach { key ->
                    val packageId = key.removeSuffix("_start_time")
                    updateCountdown(packageId)
                }
            return _countdowns.value
        }

        // True only when a start time is stored and the map also holds the package. A stored
        // countdown that has not been refreshed since a restart therefore reads as not running.
        fun isRunning(packageId: String): Boolean = prefs.getLong("${packageId}_start_time", -1L) != -1L && packageId in _countdowns.value

        fun startCountdown(
            seconds: Int,
            packageId: String,
        ) {
            // Starting again for the same package overwrites both keys and restarts the count from
            // now.
            val now = System.currentTimeMillis()
            prefs
                .edit()
                .putLong("${packageId}_start_time", now)
                .putInt("${packageId}_initial_seconds", seconds)
                .apply()
            updateCountdown(packageId)
        }

        fun updateCountdown(packageId: String) {
            val startTime = prefs.getLong("${packageId}_start_time", -1L)
            val initialSec = prefs.getInt("${packageId}_initial_seconds", -1)
            // A package missing either key is left alone, including any stale entry it has in the
            // map.
            if (startTime != -1L && initialSec != -1) {
                // Whole seconds, truncated. A start 90,500 ms ago with 120 initial seconds gives
                // elapsed 90 and remaining 30.
                val elapsed = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                val remaining = (initialSec - elapsed).coerceAtLeast(0)
                if (remaining > 0) {
                    // A copied map is assigned so the StateFlow sees a new value and emits it.
                    val updated = _countdowns.value.toMutableMap()
                    updated[packageId] = remaining
                    _countdowns.value = updated
                } else {
                    // At zero the package is cleared from storage and the map instead of being
                    // shown as 0.
                    prefs
                        .edit()
                        .remove("${packageId}_start_time")
                        .remove("${packageId}_initial_seconds")
                        .apply()
                    val updated = _countdowns.value.toMutableMap()
                    updated.remove(packageId)
                    _countdowns.value = updated
                }
            }
        }
    }
