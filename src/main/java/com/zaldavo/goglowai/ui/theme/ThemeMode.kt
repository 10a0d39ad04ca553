/*
 * Lists the three theme choices and turns stored text back into one.
 */
package com.zaldavo.goglowai.ui.theme

/**
 * 主题模式枚举
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;
    companion object {
        /**
         * 从字符串安全地获取 ThemeMode，如果无效则返回 SYSTEM
         */
        fun fromString(value: String): ThemeMode {
            return try {
                // valueOf matches exact names only, so "dark" falls back to SYSTEM.
                valueOf(value)
            } catch (e: IllegalArgumentException) {
                SYSTEM
            }
        }
    }
}
