/*
 * Persists the user's theme choice in a Preferences DataStore and exposes it as a Flow of
 * ThemeMode. Reads take the string stored under one key, or "DARK" when it is absent, and pass it
 * to ThemeMode.fromString. setThemeMode writes the enum name, so collectors of themeMode see the
 * new value.
 */
package com.zaldavo.goglowai.ui.theme

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// DataStore 定义，带损坏处理
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "theme_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler { exception ->
        val message = { "theme_preferences 损坏，使用空偏好恢复" }
        Log.e("MiraLog", message(), exception)
        // With empty preferences the key is absent, so themeMode falls back to the "DARK" default.
        emptyPreferences() // 损坏时创建空偏好
    }
)

/**
 * Manages theme preferences using DataStore.
 */
@Singleton
class ThemeManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private val THEME_MODE_KEY = stringPreferencesKey("theme_mode")
    }

    // DataStore's data flow emits again after each edit, so this mapping re-runs on every write.
    val themeMode: Flow<ThemeMode> = context.dataStore.data.map { preferences ->
        val themeModeString = preferences[THEME_MODE_KEY] ?: "DARK"
        ThemeMode.fromString(themeModeString)
    }



    suspend fun setThemeMode(themeMode: ThemeMode) {
        // edit suspends until the change is written to disk. It stores the enum constant name, the
        // same form as the "DARK" default.
        context.dataStore.edit { preferences ->
            preferences[THEME_MODE_KEY] = themeMode.name
        }
    }
}
