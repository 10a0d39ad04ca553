/*
 * Function object whose behaviour depends on variant. 0 passes the captured PaywallConfig.Product
 * and the input Package to handlePurchase; any other value treats captured as a NavController and
 * opens CoinPurchase for the input session id.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.revenuecat.purchases.Package

class PurchaseNavigationHandler(val captured: Any?, val variant: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> handlePurchase(captured as PaywallConfig.Product, input as Package)
            else -> {
                val navController = captured as NavController
                val sessionId = input as String
                // The origin is fixed to generating_screen, and launchSingleTop reuses the
                // destination if it is already on top.
                navController.navigate(CoinPurchase(sessionId, "generating_screen")) {
                    launchSingleTop = true
                }
                Unit
            }
        }
    }
}
