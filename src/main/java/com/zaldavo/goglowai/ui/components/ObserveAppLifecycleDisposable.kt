package com.zaldavo.goglowai.ui.components

import H.h0_2
import androidx.lifecycle.k_2
import androidx.lifecycle.p_2

class ObserveAppLifecycleDisposable(
    private val lifecycle: k_2,
    private val observer: p_2
) : h0_2 {
    /**
     * Passes the observer instance from the constructor to removeObserver on the same lifecycle.
     */
    override fun dispose() { lifecycle.removeObserver(observer) }
}
