/*
 * Runs the paywall countdown by feeding the view model's countdown flow into a collector, and logs
 * any failure instead of passing it on.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

private fun PaywallViewModel.errorMessage(): String = "倒计时定时器异常"

internal suspend fun PaywallViewModel.runCountdownTimer(scope: CoroutineScope) {
    try {
        countdownFlow(scope).collect(CountdownTimerCollector(this))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("MiraLog", errorMessage(), e)
    }
}
