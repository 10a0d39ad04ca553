package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.Package

/** A [PaywallConfig.RetentionOffer] with the matched retention [Package]. */
data class MatchedRetentionOffer(
    val retentionOffer: PaywallConfig.RetentionOffer,
    val retentionPackage: Package,
)
