/*
 * Pairs both preference strings unchanged, with homeType first, as one value.
 */
package com.zaldavo.goglowai.ui.viewmodels

private fun combinePreferences(homeType: String, contentPreference: String): Pair<String, String> {
        return Pair(homeType, contentPreference)
    }
