/*
 * Serializable value that carries which tab to start on, defaulting to the studio constant.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Main(val initialTab: String = TAB_STUDIO) {
    companion object {
        const val TAB_STUDIO = "studio"
        const val TAB_ACCOUNT = "account"
    }
}
