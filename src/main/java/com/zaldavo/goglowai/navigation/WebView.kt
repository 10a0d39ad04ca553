package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * In-app browser for one url (terms, privacy policy, support pages).
 */
@Serializable
data class WebView(val url: String)
