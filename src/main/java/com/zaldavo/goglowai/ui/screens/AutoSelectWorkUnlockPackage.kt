/*
 * Fills the shared Compose selection state with a default work-unlock package, then logs the pick.
 * It prefers the package whose product id equals the configured androidPackageId and otherwise
 * takes the first package.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.Package
import logging.DebugFlags as AppLog

internal suspend fun autoSelectWorkUnlockPackage(
    matchedWorkUnlockProduct: PaywallConfig.Product?,
    workUnlockPackages: List<Package>,
    selectedPackage: MutableState<Package?>
) {
    // This only runs while nothing is selected, so an earlier choice is never overwritten; an
    // empty list leaves the state null.
    if (selectedPackage.value == null) {
        // Prefer the package of the configured product, otherwise fall back to the first one.
        val autoSelectedPackage = matchedWorkUnlockProduct?.let { product ->
            workUnlockPackages.firstOrNull { it.product.id == product.androidPackageId }
        } ?: workUnlockPackages.firstOrNull()

        autoSelectedPackage?.let { currentPackage ->
            selectedPackage.value = currentPackage
            AppLog.d { describeAutoSelectedPackage(currentPackage) }
        }
    }
}

private fun describeAutoSelectedPackage(currentPackage: Package): String {
    return "自动选中模板解锁套餐: ${currentPackage.product.title}"
}
