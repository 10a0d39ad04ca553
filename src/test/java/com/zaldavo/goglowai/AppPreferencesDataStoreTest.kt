/*
 * Writes a string under the key theme through the appPreferencesDataStore extension and reads it
 * back from the first value of its data flow. runBlocking runs the suspending edit and read on the
 * test thread, and the app name resource is checked as well.
 */
package com.zaldavo.goglowai

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
import com.zaldavo.goglowai.data.appPreferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesDataStoreTest {
    @Test
    fun storesAndReadsBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val key = stringPreferencesKey("theme")
        // edit returns only after the change is persisted, so the read below sees it.
        context.appPreferencesDataStore.edit { it[key] = "dark" }
        assertEquals("dark", context.appPreferencesDataStore.data.first()[key])
        assertEquals("GoGlow AI", context.getString(R.string.app_name))
    }
}
