/*
 * Turns player callbacks for one ExoPlayer and URL into optional handlers supplied by the caller:
 * ready, ended, progress and error. Idle reports progress 0, and ended calls the end handler and
 * then reports progress 1. Ready hands back the ExoPlayer given at construction, not the Player
 * from the callback. Errors go to Log.e and then to the error handler, while state and play-state
 * changes are logged through DebugFlags with the URL. Every handler is nullable and is skipped
 * when absent, and the other Player.Listener callbacks are empty.
 */
package com.zaldavo.goglowai.ui.components

import androidx.media3.exoplayer.ExoPlayer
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
 * 独立播放器专用监听器
 */
class IndependentVideoPlayerListener(
    private val onPlayerReady: ((ExoPlayer) -> Unit)?,
    private val exoPlayer: ExoPlayer,
    private val onPlaybackEnded: (() -> Unit)?,
    private val onProgressUpdate: ((Float) -> Unit)?,
    private val videoUrl: String,
    private val onPlaybackError: ((PlaybackException?) -> Unit)?
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) { }
    override fun onTimelineChanged(timeline: Timeline, reason: Int) { }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }
    override fun onTracksChanged(tracks: Tracks) { }
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onIsLoadingChanged(isLoading: Boolean) { }
    /**
     * A state change fires on every transition, so ready (3) can arrive more than once per item.
     * For example, buffering after each seek ends in ready again, and onPlayerReady runs each
     * time.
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
        // Play/pause changes are only logged and reach no handler.
        DebugFlags.debugLog { "独立播放器播放状态变化: $isPlaying" }
    }
    override fun onRepeatModeChanged(repeatMode: Int) { }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }
    /**
     * This log goes through Log.e directly, so it is not gated by DebugFlags. The player then
     * reports idle, so the error handler is followed by a progress update of 0f.
     */
    override fun onPlayerError(error: PlaybackException) { 
        // 【重要错误】播放错误是重要错误，记录日志
        android.util.Log.e("MiraLog", "独立播放器播放错误: $videoUrl", error)
        
        // 通知播放错误
        onPlaybackError?.invoke(error)
    }
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { }
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { }
    override fun onVolumeChanged(volume: Float) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    /**
     * The first rendered frame is ignored here, unlike in CachedVideoPlayerListener.
     */
    override fun onRenderedFirstFrame() { }
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<androidx.media3.common.text.Cue>) { }
    override fun onCues(cueGroup: CueGroup) { }
    override fun onMetadata(metadata: Metadata) { }
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { }
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { }
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) { }
    /**
     * Because this override is empty, a cleared error (null) never reaches onPlaybackError, even
     * though that handler accepts null.
     */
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
