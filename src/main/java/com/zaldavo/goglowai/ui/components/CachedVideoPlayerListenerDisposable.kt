/*
 * Compose effect result that detaches the given CachedVideoPlayerListener from its ExoPlayer when
 * the effect is disposed.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class CachedVideoPlayerListenerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: CachedVideoPlayerListener
) : DisposableEffectResult {
    override fun dispose() { exoPlayer.removeListener(listener) }
}
