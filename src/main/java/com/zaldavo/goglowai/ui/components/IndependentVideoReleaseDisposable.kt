package com.zaldavo.goglowai.ui.components

import H.h0_2
import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags

class IndependentVideoReleaseDisposable(
    private val exoPlayer: ExoPlayer?,
    private val videoUrl: String
) : h0_2 {
    /**
     * Logs first, then releases. A null player gets only the log line.
     */
    override fun dispose() {
        DebugFlags.debugLog(IndependentVideoDisposeMessage(videoUrl))
        exoPlayer?.release()
    }
}
