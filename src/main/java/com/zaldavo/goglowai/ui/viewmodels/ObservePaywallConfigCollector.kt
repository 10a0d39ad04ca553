/*
 * Receives each PaywallConfig emission and stores it in UI state. The shared isFirstEmit flag lets
 * only the first emission mark data as not loaded, and only when that config has no content.
 * Whenever data counts as loaded, checkAllDataLoaded runs. The first config with content also
 * initializes countdowns once, guarded by the view model's isCountdownSystemInitialized flag.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PaywallConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugFlags

class ObservePaywallConfigCollector(
    private val viewModel: PaywallViewModel,
    private val isFirstEmit: Ref.BooleanRef
) : FlowCollector<PaywallConfig> {

    override suspend fun emit(value: PaywallConfig) {
        DebugFlags.debug { configSummary(value) }
        val newHasContent = value.hasContent()
        // An empty first emission gives false, and a first emission with content gives true. Any
        // later emission gives true even when empty.
        val newIsDataLoaded = if (isFirstEmit.element && !newHasContent) false else true
        viewModel._uiState.value = viewModel._uiState.value.copy(
            paywallConfig = value,
            isDataLoaded = newIsDataLoaded
        )
        if (newIsDataLoaded) {
            viewModel.checkAllDataLoaded()
        }
        if (newHasContent && !viewModel.isCountdownSystemInitialized) {
            viewModel.initializeCountdownSystem()
            // The flag is set after initialization returns, so the content checks of later
            // emissions skip this block.
            viewModel.isCountdownSystemInitialized = true
            val totalPackages = value.getSubscriptionConfigs().values.sumOf { it.packageUi.size }
            DebugFlags.debug { countdownInitLogMessage(totalPackages) }
        }
        // Cleared at the end of every emission, so from the second emission on an empty config no
        // longer marks data unloaded.
        isFirstEmit.element = false
    }

    private fun configSummary(value: PaywallConfig): String {
        return "PaywallConfig 更新: subscriptionConfigs=${value.getSubscriptionConfigs().keys}, " +
            "credits=${value.getMiraCredits().size}, updateSubscription=${value.getUpdateSubscriptionOffer() != null}, retainCount=${value.getRetentionOffers().size}, workUnlockCount=${value.getWorkUnlockProducts().size}"
    }

    private fun countdownInitLogMessage(totalPackages: Int): String {
        return "倒计时系统已初始化，配置商品数量: $totalPackages"
    }
}
