package com.zaldavo.goglowai.data

import android.content.Context
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * 应用偏好使用的 Preferences DataStore。
 * 文件损坏时记录错误日志，并以空偏好恢复。
 */
internal val Context.appPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler { e -> handleCorruption(e) }
)

private fun handleCorruption(e: CorruptionException): Preferences {
    Log.e("MiraLog", getCorruptionFallbackMessage(), e)
    // Returning empty preferences lets the handler replace the corrupt file, so every key reads as
    // its default instead of the read failing with the exception.
    return emptyPreferences()
}

private fun getCorruptionFallbackMessage(): String =
    "app_preferences 损坏，使用空偏好恢复"
