/*
 * Effect result that logs the URL through DebugFlags and then releases the player on dispose. A
 * null player is only logged.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags

class IndependentVideoReleaseDisposable(
    private val exoPlayer: ExoPlayer?,
    private val videoUrl: String
) : DisposableEffectResult {
    override fun dispose() {
        DebugFlags.debugLog(IndependentVideoDisposeMessage(videoUrl))
        exoPlayer?.release()
    }
}
