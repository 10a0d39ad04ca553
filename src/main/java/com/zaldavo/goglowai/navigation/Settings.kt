package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation object for Settings screen.
 * This screen doesn't take any parameters.
 */
@Serializable
object Settings
