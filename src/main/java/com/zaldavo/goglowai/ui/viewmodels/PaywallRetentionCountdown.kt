/*
 * Lowers the retention countdown by one about every second until it reaches zero or the scope is
 * cancelled, and only logs errors other than cancellation.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.flow
import logging.DebugFlags
import java.util.concurrent.CancellationException

private fun PaywallViewModel.errorMessage(): String = "挽留弹窗倒计时异常"

internal suspend fun PaywallViewModel.runRetentionCountdown(scope: CoroutineScope) {
    try {
        flow {
            // Starting at 3, the loop ticks three times, counting down 2, 1, 0, and then ends.
            while (scope.coroutineContext.isActive && _retentionCountdown.value > 0) {
                delay(1000)
                emit(Unit)
            }
        }.collect {
            // If the value reaches zero elsewhere during the delay, this check keeps it from going
            // negative.
            if (_retentionCountdown.value > 0) {
                _retentionCountdown.value = _retentionCountdown.value - 1
                DebugFlags.debug { "挽留弹窗倒计时剩余: ${_retentionCountdown.value}秒" }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("MiraLog", errorMessage(), e)
    }
}
