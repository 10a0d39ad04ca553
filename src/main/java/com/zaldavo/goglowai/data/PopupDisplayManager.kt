/*
 * Decides whether a popup may be shown under its display rule and records when each popup was
 * shown. All state is one JSON object in private SharedPreferences that maps each popup ID to the
 * epoch millis of its last showing. recordPopupShown reads, updates and rewrites the whole object,
 * shouldShowPopup reads it and compares it with the current time, and clearHistory deletes it.
 * Until recordPopupShown is called for an ID, once and daily popups keep passing the check. The
 * describe helpers only build log text and are passed as lambdas to DebugFlags.log.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import logging.DebugFlags
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 弹窗显示记录管理器
 *
 * 用于记录弹窗显示历史,支持以下显示规则:
 * - once: 仅显示一次
 * - daily: 每天显示一次
 * - every_open: 每次打开显示
 */
@Singleton
class PopupDisplayManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val PREFS_NAME = "popup_display_prefs"
        /**
         * The stored value is a JSON object string whose keys are popup IDs and whose values are
         * Long timestamps.
         */
        private const val KEY_POPUP_SHOWN_HISTORY = "popup_shown_history"

        const val DISPLAY_RULE_ONCE = "once"
        const val DISPLAY_RULE_DAILY = "daily"
        const val DISPLAY_RULE_EVERY_OPEN = "every_open"

        // 一天的毫秒数
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

        @JvmStatic
        fun describePopupRecorded(
            popupId: String,
            timestamp: Long
        ): String {
            return "记录弹窗显示: $popupId, 时间: $timestamp"
        }

        private fun describeFirstDailyShow(popupId: String): String {
            return "弹窗 $popupId 规则: daily, 首次显示"
        }

        @JvmStatic
        fun describeDailyDecision(
            popupId: String,
            hoursSinceLastShown: Long,
            shouldShow: Boolean
        ): String {
            // Despite its name, the parameter receives elapsed milliseconds, which integer
            // division turns into whole hours: 90,000,000 ms → 90,000 s → 1,500 min → 25 hours.
            return "弹窗 $popupId 规则: daily, 距上次显示: ${hoursSinceLastShown / 1000 / 60 / 60}小时, 应该显示: $shouldShow"
        }

        @JvmStatic
        fun describeOnceDecision(
            popupId: String,
            lastShownTime: Long,
            shouldShow: Boolean
        ): String {
            return "弹窗 $popupId 规则: once, 上次显示: $lastShownTime, 应该显示: $shouldShow"
        }

        private fun describeEveryOpenDecision(popupId: String): String {
            return "弹窗 $popupId 规则: every_open, 应该显示"
        }

        @JvmStatic
        fun describeUnknownRule(popupId: String, rule: String): String {
            return "弹窗 $popupId 规则: $rule (未知), 默认显示"
        }

        @JvmStatic
        fun describeHistoryCleared(): String {
            return "已清除所有弹窗显示历史"
        }

        @JvmStatic fun describeHistoryParseError(message: String?): String {
            return "解析弹窗显示历史失败: $message"
        }

    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 记录弹窗已显示
     * @param popupId 弹窗ID
     */
    @Synchronized
    fun recordPopupShown(popupId: String) {
        // The method is synchronized so that two concurrent record calls cannot both read the old
        // map and lose one of the updates.
        val currentTime = System.currentTimeMillis()
        val history = getShownHistory().toMutableMap()
        // A repeat call overwrites the earlier time, so only the latest showing per ID is kept.
        history[popupId] = currentTime
        saveShownHistory(history)
        DebugFlags.log {
            describePopupRecorded(popupId, currentTime)
        }
    }

    /**
     * 检查是否应该显示弹窗
     * @param popupId 弹窗ID
     * @param displayRule 显示规则
     * @return 是否应该显示
     */
    fun shouldShowPopup(popupId: String, displayRule: String): Boolean {
        // An ID that is absent from the history comes back as 0L, which the branches below treat
        // as never shown.
        val lastShownTime = getLastShownTime(popupId)
        val currentTime = System.currentTimeMillis()

        // Rules match by exact, case-sensitive string comparison, so an empty rule (the
        // PopupConfig default) falls to else and shows the popup.
        return when (displayRule) {
            DISPLAY_RULE_ONCE -> {
                // 仅显示一次: 检查是否从未显示过
                val shouldShow = lastShownTime == 0L
                DebugFlags.log {
                    describeOnceDecision(popupId, lastShownTime, shouldShow)
                }
                shouldShow
            }
            DISPLAY_RULE_DAILY -> {
                // 每天显示一次: 检查距上次显示是否超过24小时
                if (lastShownTime == 0L) {
                    DebugFlags.log {
                        describeFirstDailyShow(popupId)
                    }
                    return true
                }
                val hoursSinceLastShown = currentTime - lastShownTime
                // This is a rolling 24-hour window, not a calendar day: if a popup was shown at
                // 10:00 and checked at 09:00 the next day, 23 hours have passed, which is less
                // than 86,400,000 ms, so the result is false.
                val shouldShow = hoursSinceLastShown >= ONE_DAY_MILLIS
                DebugFlags.log {
                    describeDailyDecision(popupId, hoursSinceLastShown, shouldShow)
                }
                shouldShow
            }
            DISPLAY_RULE_EVERY_OPEN -> {
                // 每次打开: 总是显示
                DebugFlags.log {
                    describeEveryOpenDecision(popupId)
                }
                true
            }
            else -> {
                // 未知规则: 默认显示
                DebugFlags.log {
                    describeUnknownRule(popupId, displayRule)
                }
                true
            }
        }
    }

    /**
     * 获取上次显示时间
     */
    private fun getLastShownTime(popupId: String): Long {
        // Because a history that fails to parse also comes back empty, a corrupted history makes
        // every once popup eligible to show again.
        return getShownHistory()[popupId] ?: 0L
    }

    /**
     * 获取弹窗显示历史记录
     */
    private fun getShownHistory(): Map<String, Long> {
        val historyJson = prefs.getString(KEY_POPUP_SHOWN_HISTORY, null)
            ?: return emptyMap()
        return try {
            val json = JSONObject(historyJson)
            val map = mutableMapOf<String, Long>()
            // If any value is not numeric, getLong throws and the catch below discards the whole
            // history, not just that entry.
            json.keys().forEach { key ->
                map[key] = json.getLong(key)
            }
            map
        } catch (e: Exception) {
            Log.e("MiraLog", describeHistoryParseError(e.message), e)
            emptyMap()
        }
    }

    /**
     * 保存弹窗显示历史记录
     */
    private fun saveShownHistory(history: Map<String, Long>) {
        val json = JSONObject()
        history.forEach { (key, value) ->
            json.put(key, value)
        }
        // Each save rewrites the full map, and entries are never pruned except by clearHistory.
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString(KEY_POPUP_SHOWN_HISTORY, json.toString()).apply()
    }

    /**
     * 清除所有弹窗显示历史
     */
    fun clearHistory() {
        // After clearing, every popup counts as never shown, so once and daily popups become
        // eligible again.
        prefs.edit().remove(KEY_POPUP_SHOWN_HISTORY).apply()
        DebugFlags.log {
            describeHistoryCleared()
        }
    }
}
