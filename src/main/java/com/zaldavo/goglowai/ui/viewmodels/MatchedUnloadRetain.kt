package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.Package

/** A [PaywallConfig.UnloadRetainConfig] with the matched retention [Package]. */
data class MatchedUnloadRetain(
    val config: PaywallConfig.UnloadRetainConfig,
    val retentionPackage: Package,
)
