package com.zaldavo.goglowai.ui.theme

import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    @Test
    fun chosenThemePersists() {
        val context = RuntimeEnvironment.getApplication()
        ThemeViewModel(ThemeManager(context)).setThemeMode(ThemeMode.LIGHT)
        // A new manager, as at the next start, reads the saved choice (the default is DARK).
        assertEquals(ThemeMode.LIGHT, runWithMainLooper { ThemeManager(context).themeMode.first { it != ThemeMode.DARK } })
    }
}
