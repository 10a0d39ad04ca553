/*
 * Relays an ExoPlayer's state changes and errors to optional callbacks held by a pooled video
 * item.
 */
package com.zaldavo.goglowai.ui.components

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PooledVideoItemListener(
    private val onPlayerReady: ((ExoPlayer) -> Unit)?,
    private val exoPlayer: ExoPlayer,
    private val onPlaybackEnded: (() -> Unit)?,
    private val onProgressUpdate: ((Float) -> Unit)?,
    private val onPlaybackError: ((PlaybackException) -> Unit)?,
    private val videoUrl: String,
) : Player.Listener {

    companion object {
        /** 构建播放错误日志消息 */
        fun buildPlayerErrorMessage(videoUrl: String): String {
            return "池化播放器播放错误: $videoUrl"
        }
    }

    /**
     * READY can recur, for example after buffering, so onPlayerReady may run more than once per
     * video; BUFFERING is ignored.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                onPlayerReady?.invoke(exoPlayer)
            }

            Player.STATE_ENDED -> {
                // When playback ends, the ended callback runs before progress is pinned to 1.
                onPlaybackEnded?.invoke()
                onProgressUpdate?.invoke(1f)
            }

            Player.STATE_IDLE -> {
                // IDLE resets progress to 0.
                onProgressUpdate?.invoke(0f)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The error is logged under the tag MiraLog with its stack trace before the error callback
        // runs.
        Log.e("MiraLog", buildPlayerErrorMessage(videoUrl), error)
        onPlaybackError?.invoke(error)
    }
}
