/*
 * Handles each (homeType, contentPreference) pair in three steps: log it, rebuild the homepage on
 * the view model for those preferences, then record the home type as an analytics user property.
 */
package com.zaldavo.goglowai.ui.viewmodels

import logging.DebugFlags
import kotlinx.coroutines.flow.FlowCollector

private class TemplateViewModelHomepagePreferenceCollector(
        private val viewModel: TemplateViewModel
) : FlowCollector<Pair<String, String>> {
        override suspend fun emit(value: Pair<String, String>) {
                val (userType, contentPref) = value
                DebugFlags.debug { "TemplateViewModel: homeType/contentPreference 变化 -> $userType/$contentPref，重新组装首页" }
                viewModel.assembleHomepageForPreferences(userType, contentPref)
                // Sends the view model's current homeType value, not the userType just emitted;
                // the two may differ if homeType has changed since this pair was emitted.
                viewModel.analyticsManager.setUserProperty("home_type", viewModel.homeType.value)
        }
    }
