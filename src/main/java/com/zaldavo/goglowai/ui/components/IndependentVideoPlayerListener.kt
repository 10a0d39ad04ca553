package com.zaldavo.goglowai.ui.components

import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags
import p2.D_2
import p2.E_2
import p2.F_2
import p2.J_2
import p2.M_2
import p2.N_2
import p2.U_2
import p2.e_2
import p2.l_2
import p2.w_2
import p2.y_2
import p2.z
import r2.b_2

/**
 * 独立播放器专用监听器
 */
class IndependentVideoPlayerListener(
    private val onPlayerReady: ((ExoPlayer) -> Unit)?,
    private val exoPlayer: ExoPlayer,
    private val onPlaybackEnded: (() -> Unit)?,
    private val onProgressUpdate: ((Float) -> Unit)?,
    private val videoUrl: String,
    private val onPlaybackError: ((D_2?) -> Unit)?
) : F_2.c_2 {
    /**
     * videoUrl appears only in log text. A null callback just skips that notification.
     */
    override fun onEvents(player: F_2?, events: F_2.b_2?) { }
    override fun onTimelineChanged(timeline: J_2?, reason: Int) { }
    override fun onMediaItemTransition(mediaItem: w_2?, reason: Int) { }
    override fun onTracksChanged(tracks: N_2?) { }
    override fun onMediaMetadataChanged(mediaMetadata: y_2?) { }
    fun onPlaylistMetadataChanged(mediaMetadata: y_2?) { }
    override fun onIsLoadingChanged(isLoading: Boolean) { }
    /**
     * Progress is reported as a fraction: 0f when idle, 1f when ended. States 2 and 3 report no
     * progress.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> {
                // STATE_IDLE：播放器空闲
                onProgressUpdate?.invoke(0f)
                DebugFlags.debugLog { "独立播放器空闲: $videoUrl" }
            }
            2 -> { 
                // STATE_BUFFERING：播放器缓冲
                DebugFlags.debugLog { "独立播放器缓冲中: $videoUrl" }
            }
            3 -> {
                // STATE_READY：通知播放器就绪
                onPlayerReady?.invoke(exoPlayer)
                DebugFlags.debugLog { "独立播放器就绪: $videoUrl" }
            }
            4 -> { 
                // STATE_ENDED：通知播放结束
                onPlaybackEnded?.invoke()
                onProgressUpdate?.invoke(1f)
                DebugFlags.debugLog { "独立播放器播放结束: $videoUrl" }
            }
        }
    }
    
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }
    override fun onIsPlayingChanged(isPlaying: Boolean) { 
        DebugFlags.debugLog { "独立播放器播放状态变化: $isPlaying" }
    }
    override fun onRepeatModeChanged(repeatMode: Int) { }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }
    /**
     * Unlike the other logs here, this one goes through Log.e directly and is not gated by
     * DebugFlags. onPlayerErrorChanged stays empty, so only this callback reaches onPlaybackError.
     */
    override fun onPlayerError(error: D_2) { 
        // 【重要错误】播放错误是重要错误，记录日志
        android.util.Log.e("MiraLog", "独立播放器播放错误: $videoUrl", error)
        
        // 通知播放错误
        onPlaybackError?.invoke(error)
    }
    override fun onPlaybackParametersChanged(playbackParameters: E_2?) { }
    override fun onAvailableCommandsChanged(availableCommands: F_2.a_2?) { }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { }
    fun onAudioAttributesChanged(audioAttributes: e_2?) { }
    override fun onVolumeChanged(volume: Float) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    override fun onRenderedFirstFrame() { }
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<*>?) { }
    override fun onCues(cueGroup: b_2?) { }
    override fun onMetadata(metadata: z?) { }
    fun onDeviceInfoChanged(deviceInfo: l_2?) { }
    fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }
    fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { }
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }
    override fun onPlayerErrorChanged(error: D_2?) { }
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { }
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) { }
    override fun onPositionDiscontinuity(oldPosition: F_2.d_2, newPosition: F_2.d_2, reason: Int) { }
    fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { }
    fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { }
    override fun onTrackSelectionParametersChanged(parameters: M_2?) { }
    override fun onVideoSizeChanged(videoSize: U_2?) { }
}
