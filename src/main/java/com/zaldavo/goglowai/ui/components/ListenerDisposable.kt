/*
 * Detaches a pooled video item's listener from its player when a Compose effect is disposed.
 */
package com.zaldavo.goglowai.ui.components

import androidx.media3.exoplayer.ExoPlayer

class ListenerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: PooledVideoItemListener,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
