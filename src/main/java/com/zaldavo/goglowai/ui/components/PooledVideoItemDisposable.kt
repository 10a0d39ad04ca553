/*
 * On disposal, logs the URL and returns the player to the page pool.
 */
package com.zaldavo.goglowai.ui.components

import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags as MiraLog
import app.device.messages.PagePlayerPool

/**
 * 池化播放器的释放 Disposable：记录日志后将播放器归还到 [PagePlayerPool]。
 */
class PooledVideoItemDisposable(
    private val exoPlayer: ExoPlayer?,
    private val videoUrl: String,
    private val pool: PagePlayerPool,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // The message object builds its text when invoked.
        MiraLog.d(PooledVideoItemReleaseMessage(videoUrl))
        // With a null player, only the log line is written.
        exoPlayer?.let { pool.release(it) }
    }
}
