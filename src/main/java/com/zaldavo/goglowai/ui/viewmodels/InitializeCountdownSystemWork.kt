/*
 * Starts per-product countdowns from the paywall config and then starts the view model's repeating
 * countdown timer. Work-unlock products and the packageUi products of every subscription config
 * are merged. Blank package IDs are dropped and only one product is kept per ID, so each ID can
 * get at most one countdown. A countdown starts only when the product has a positive
 * countdownSeconds and the manager has none for that ID yet, so existing countdowns are never
 * restarted. Any exception is logged and swallowed, and the timer may then be left unstarted.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import com.zaldavo.goglowai.data.PaywallConfig
import logging.DebugFlags

class InitializeCountdownSystemWork(private val viewModel: PaywallViewModel) {

    fun execute() {
        try {
            viewModel.countdownManager.getActiveCountdowns()
            DebugFlags.debug { getCountdownLogMessage4() }

            val uiState = viewModel._uiState.value
            val allProducts = uiState.paywallConfig.getWorkUnlockProducts() +
                uiState.paywallConfig.getSubscriptionConfigs().values.flatMap { it.packageUi }.toList()

            val productsWithCountdown = allProducts
                .filter { it.androidPackageId.isNotBlank() }
                .distinctBy { it.androidPackageId }

            var newCountdownsStarted = false

            productsWithCountdown.forEach { product ->
                val countdownSeconds = product.countdownSeconds?.toInt()
                if (countdownSeconds != null && countdownSeconds > 0) {
                    if (!viewModel.countdownManager.hasCountdown(product.androidPackageId)) {
                        viewModel.countdownManager.startCountdown(countdownSeconds, product.androidPackageId)
                        newCountdownsStarted = true
                        DebugFlags.debug { countdownStartedMessage(product, countdownSeconds) }
                    }
                }
            }

            // The catch-up update runs only when something new started, and then for every listed
            // product with a countdown, including older ones.
            if (newCountdownsStarted) {
                productsWithCountdown.forEach { product ->
                    if (viewModel.countdownManager.hasCountdown(product.androidPackageId)) {
                        viewModel.countdownManager.updateCountdown(product.androidPackageId)
                    }
                }
                DebugFlags.debug { getCountdownLogMessage2() }
            }

            viewModel.startCountdownTimer()
            DebugFlags.debug { getCountdownLogMessage1() }
        } catch (e: Exception) {
            Log.e("MiraLog", getCountdownLogMessage3(), e)
        }
    }

    private fun countdownStartedMessage(product: PaywallConfig.Product, durationSeconds: Int): String {
        return "为产品 ${product.androidPackageId} 启动倒计时: ${durationSeconds}秒"
    }

    companion object {
        fun getCountdownLogMessage1(): String {
            return "倒计时定时器已启动"
        }

        fun getCountdownLogMessage2(): String {
            return "立即更新倒计时状态以确保UI显示"
        }

        fun getCountdownLogMessage3(): String {
            return "初始化倒计时系统失败"
        }

        fun getCountdownLogMessage4(): String {
            return "已恢复保存的倒计时"
        }
    }
}
