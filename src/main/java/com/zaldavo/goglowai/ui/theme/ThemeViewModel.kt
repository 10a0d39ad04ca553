/*
 * Exposes ThemeManager's theme mode to Compose and sends changes back through it. The manager's
 * flow is shared as a StateFlow that reads DARK until the first emission. isDarkTheme resolves
 * SYSTEM against the device setting, and toggleTheme cycles LIGHT, DARK, SYSTEM through
 * setThemeMode.
 */
package com.zaldavo.goglowai.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ThemeViewModel @Inject constructor(
    private val themeManager: ThemeManager
) : ViewModel() {
    
    /**
     * 获取当前主题模式作为StateFlow
     */
    val currentThemeMode: StateFlow<ThemeMode> = themeManager.themeMode
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ThemeMode.DARK
        )
    
    /**
     * 基于当前主题和系统主题确定是否应该使用深色主题
     */
    @Composable
    fun isDarkTheme(): Boolean {
        val themeMode = currentThemeMode.collectAsStateWithLifecycle().value
        return when (themeMode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
        }
    }
    
    /**
     * 设置主题模式
     */
    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch {
            themeManager.setThemeMode(mode)
        }
    }
    
    /**
     * 在主题模式之间切换
     */
    fun toggleTheme() {
        // Uses the latest shared value, which is still DARK if the flow has not emitted yet.
        val newMode = when (currentThemeMode.value) {
            ThemeMode.LIGHT -> ThemeMode.DARK
            ThemeMode.DARK -> ThemeMode.SYSTEM
            ThemeMode.SYSTEM -> ThemeMode.LIGHT
        }
        setThemeMode(newMode)
    }
}
