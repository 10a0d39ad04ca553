package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Theme (light, dark, system) settings page.
 */
@Serializable
object ThemeSettings {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun currentTheme(): KSerializer<ThemeSettings> = serializer()
}
