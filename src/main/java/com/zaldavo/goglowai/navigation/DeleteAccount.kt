package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Delete-account confirmation, opened from the settings page.
 */
@Serializable
object DeleteAccount
