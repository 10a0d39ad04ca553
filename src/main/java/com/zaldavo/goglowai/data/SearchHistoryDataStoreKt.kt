/*
 * Declares the DataStore that SearchHistoryDataStore reads and writes. The preferencesDataStore
 * delegate provides one instance per name for each process.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.searchHistoryDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "search_history",
    corruptionHandler = ReplaceFileCorruptionHandler {
        Log.e("MiraLog", "search_history 损坏，使用空偏好恢复", it)
        emptyPreferences()
    }
)
