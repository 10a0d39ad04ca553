/*
 * Effect result that stops delivering lifecycle events to the given observer by removing it from
 * the lifecycle on dispose.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ObserveAppLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() { lifecycle.removeObserver(observer) }
}
