/*
 * Returned from a DisposableEffect so that, when the effect leaves composition or restarts, the
 * observer it added is removed from the owner's lifecycle.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TemplatesScreenLifecycleDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
