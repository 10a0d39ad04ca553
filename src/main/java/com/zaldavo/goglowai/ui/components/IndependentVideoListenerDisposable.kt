package com.zaldavo.goglowai.ui.components

import H.h0_2
import androidx.media3.exoplayer.ExoPlayer

class IndependentVideoListenerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: IndependentVideoPlayerListener
) : h0_2 {
    /**
     * Calls N with the exact listener instance given to the constructor.
     */
    override fun dispose() { exoPlayer.N(listener) }
}
