/*
 * Loads homepage popup configs straight from the server. It keeps only those whose date range
 * contains the current time, whose version range covers the running app version, and whose display
 * rule popupDisplayManager allows. Each failed check is logged through DebugFlags with the popup
 * id. Any exception during the query or filtering gives an empty result marked EMPTY instead of
 * propagating.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.Source
import logging.DebugFlags
import kotlinx.coroutines.tasks.await

/**
 * 从服务器获取当前可展示的弹窗配置，失败时返回空结果。
 */
internal suspend fun TemplateRepository.fetchActivePopupConfigs(): FetchResult<List<PopupConfig>> {
    return try {
        val snapshot = firestore
            .collection("homepage_popups")
            .get(Source.SERVER)
            .await()

        // Read once before filtering so every popup is judged against the same version and the
        // same instant.
        val currentVersion = getCurrentAppVersion()
        val currentTime = System.currentTimeMillis()

        val activePopups = snapshot.documents
            .mapNotNull { document -> PopupConfig.fromFirestore(document) }
            .filter { popup ->
                val matchesDate = isDateInRange(popup.dateRange, currentTime)
                val matchesVersion = isVersionInRange(popup.appVersion, currentVersion)
                // All three checks run for every popup, so each failing one gets its own log line.
                val canDisplay = popupDisplayManager.shouldShowPopup(popup.id, popup.displayRule)

                if (!matchesDate) {
                    DebugFlags.log { dateRangeMismatchMessage(popup) }
                }
                if (!matchesVersion) {
                    DebugFlags.log { versionMismatchMessage(popup) }
                }
                if (!canDisplay) {
                    DebugFlags.log { displayRuleMismatchMessage(popup) }
                }

                matchesDate && matchesVersion && canDisplay
            }

        toFetchResult(activePopups, FetchSource.SERVER)
    } catch (e: Exception) {
        Log.e("MiraLog", fetchFailedMessage(e), e)
        // There is no cache fallback here, unlike the banner group fetch.
        FetchResult(emptyList(), FetchSource.EMPTY)
    }
}

private fun fetchFailedMessage(e: Exception): String {
    return "获取弹窗配置失败: ${e.message}"
}

private fun dateRangeMismatchMessage(popup: PopupConfig): String {
    return "弹窗配置${popup.id}日期范围不符合，跳过"
}

private fun versionMismatchMessage(popup: PopupConfig): String {
    return "弹窗配置${popup.id}版本范围不符合，跳过"
}

private fun displayRuleMismatchMessage(popup: PopupConfig): String {
    return "弹窗配置${popup.id}展示规则不符合，跳过"
}
