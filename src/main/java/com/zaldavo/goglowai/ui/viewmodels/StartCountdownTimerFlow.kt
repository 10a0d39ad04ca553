/*
 * Emits one tick at once and then one about every second while scope is active, and cancellation
 * ends the delay and the loop.
 */
package com.zaldavo.goglowai.ui.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class StartCountdownTimerFlow(private val scope: CoroutineScope) {

    suspend fun execute(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
        while (scope.isActive) {
            delay(1000);
            collector.emit(Unit)
        }
    }
}
