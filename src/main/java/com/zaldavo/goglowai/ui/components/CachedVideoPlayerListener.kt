package com.zaldavo.goglowai.ui.components

import H.M0_2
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
 * CachedVideoPlayer 专用监听器
 * 监听空闲、播放结束和首帧渲染事件，控制封面图的显示
 */
class CachedVideoPlayerListener(
    private val shouldHidePoster: M0_2<Boolean>
) : F_2.c_2 {
    /**
     * Only onPlaybackStateChanged and onRenderedFirstFrame write shouldHidePoster. Every other
     * callback has an empty body.
     */
    override fun onEvents(player: F_2?, events: F_2.b_2?) { }
    override fun onTimelineChanged(timeline: J_2?, reason: Int) { }
    override fun onMediaItemTransition(mediaItem: w_2?, reason: Int) { }
    override fun onTracksChanged(tracks: N_2?) { }
    override fun onMediaMetadataChanged(mediaMetadata: y_2?) { }
    fun onPlaylistMetadataChanged(mediaMetadata: y_2?) { }
    override fun onIsLoadingChanged(isLoading: Boolean) { }
    /**
     * States 2 and 3 leave the flag untouched, so buffering after the first frame keeps the poster
     * hidden. Only idle and ended bring the poster back.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> 
                // STATE_IDLE：空闲时显示封面图
                shouldHidePoster.value = false
            4 -> { 
                // STATE_ENDED：播放结束时显示封面图
                shouldHidePoster.value = false
                // Only state 4 logs; returning to idle is silent.
                DebugFlags.debugLog { "CachedVideoPlayer: 播放结束，显示封面图" }
            }
        }
    }
    
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }
    override fun onIsPlayingChanged(isPlaying: Boolean) { }
    override fun onRepeatModeChanged(repeatMode: Int) { }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }
    override fun onPlayerError(error: D_2?) { }
    override fun onPlaybackParametersChanged(playbackParameters: E_2?) { }
    override fun onAvailableCommandsChanged(availableCommands: F_2.a_2?) { }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { }
    fun onAudioAttributesChanged(audioAttributes: e_2?) { }
    override fun onVolumeChanged(volume: Float) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    /**
     * This is the only place the flag becomes true. It stays true until the player reports state 1
     * or 4.
     */
    override fun onRenderedFirstFrame() { 
        // 首帧渲染后隐藏封面图
        shouldHidePoster.value = true 
    }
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
    override fun onPositionDiscontinuity(oldPosition: F_2.d_2?, newPosition: F_2.d_2?, reason: Int) { }
    fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { }
    fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { }
    override fun onTrackSelectionParametersChanged(parameters: M_2?) { }
    override fun onVideoSizeChanged(videoSize: U_2?) { }
}
