/*
 * Each tick updates every active countdown in the manager, and the method returns after a debug
 * log when none are active.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugFlags

class StartCountdownTimerCollector(private val viewModel: PaywallViewModel) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val entries = viewModel.countdownManager.getActiveCountdowns()
        // Returning only ends this tick, because nothing here stops the source of the ticks.
        if (entries.isEmpty()) {
            DebugFlags.debug { getCountdownDoneMessage() }
            return
        }
        // A failing package is logged and the loop moves on, so one bad entry does not block
        // updates for the others.
        for (packageId in entries.keys) {
            try {
                viewModel.countdownManager.updateCountdown(packageId)
            } catch (e: Exception) {
                Log.e("MiraLog", updateFailureMessage(packageId), e)
            }
        }
    }

    companion object {
        fun getCountdownDoneMessage(): String = "所有倒计时已完成，停止定时器"
    }

    private fun updateFailureMessage(message: String): String {
        return "更新倒计时失败: $message"
    }
}
