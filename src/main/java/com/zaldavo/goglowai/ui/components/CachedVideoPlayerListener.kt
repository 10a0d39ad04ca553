/*
 * Drives a Compose MutableState<Boolean> that tells the UI whether to hide the poster image, based
 * on player callbacks. Rendering the first frame sets the flag to true. Entering idle or ended
 * sets it to false, so the poster reappears when playback stops or the player resets. Every other
 * Player.Listener callback is overridden with an empty body. The state object is shared with
 * whoever built the listener: this class only writes it, and CachedVideoPlayerListenerDisposable
 * removes the listener from the player.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.MutableState
import logging.DebugFlags
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.text.CueGroup

/**
 * CachedVideoPlayer 专用监听器
 * 监听空闲、播放结束和首帧渲染事件，控制封面图的显示
 */
class CachedVideoPlayerListener(
    private val shouldHidePoster: MutableState<Boolean>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) { }
    override fun onTimelineChanged(timeline: Timeline, reason: Int) { }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }
    override fun onTracksChanged(tracks: Tracks) { }
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onIsLoadingChanged(isLoading: Boolean) { }
    /**
     * States 2 (buffering) and 3 (ready) match no branch, so the flag keeps its current value. For
     * example, buffering after a seek in mid-playback leaves an already hidden poster hidden.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> 
                // STATE_IDLE：空闲时显示封面图
                shouldHidePoster.value = false
            4 -> { 
                // STATE_ENDED：播放结束时显示封面图
                shouldHidePoster.value = false
                DebugFlags.debugLog { "CachedVideoPlayer: 播放结束，显示封面图" }
            }
        }
    }
    
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }
    override fun onIsPlayingChanged(isPlaying: Boolean) { }
    override fun onRepeatModeChanged(repeatMode: Int) { }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }
    /**
     * A playback error does not touch the flag here. Media3 moves the player to idle on a fatal
     * error, and the idle branch above then shows the poster.
     */
    override fun onPlayerError(error: PlaybackException) { }
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { }
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { }
    override fun onVolumeChanged(volume: Float) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    /**
     * This is the only place the flag becomes true. After an ended or idle state sets it to false,
     * the poster stays visible until another frame is reported as rendered.
     */
    override fun onRenderedFirstFrame() { 
        // 首帧渲染后隐藏封面图
        shouldHidePoster.value = true 
    }
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<androidx.media3.common.text.Cue>) { }
    override fun onCues(cueGroup: CueGroup) { }
    override fun onMetadata(metadata: Metadata) { }
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { }
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { }
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }
    override fun onPlayerErrorChanged(error: PlaybackException?) { }
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { }
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) { }
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) { }
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { }
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { }
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) { }
    override fun onVideoSizeChanged(videoSize: VideoSize) { }
}
