package com.zaldavo.goglowai.ui.theme

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    @Test
    fun chosenThemePersists() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        ThemeManager(context).setThemeMode(ThemeMode.LIGHT)
        assertEquals(ThemeMode.LIGHT, ThemeManager(context).themeMode.first())
        ThemeManager(context).setThemeMode(ThemeMode.SYSTEM)
        assertEquals(ThemeMode.SYSTEM, ThemeManager(context).themeMode.first())
    }
}
