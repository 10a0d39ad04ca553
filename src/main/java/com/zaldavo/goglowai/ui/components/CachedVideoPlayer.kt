/*
 * Compose components that play video with a Media3 ExoPlayer behind a poster image.
 * CachedVideoPlayer hosts a PlayerView and hides the poster once its player has rendered a frame
 * or reached the ready state. IndependentVideoItem builds and owns its own player on a cached data
 * source, while PooledVideoItem borrows one from a PagePlayerPool and hands it back on dispose.
 * Both items play only when three things hold: the caller's shouldPlay, a delay that elapses after
 * shouldPlay turns true, and app foreground state from ObserveAppLifecycle. Both report ready,
 * end, errors and polled progress through callbacks, and the top-level helpers release a single
 * player or the manager's cache.
 */
package com.zaldavo.goglowai.ui.components

import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaldavo.goglowai.R
import app.media.withOptimizedWidth
import logging.logDebug
import app.device.messages.PagePlayerPool

/**
 * Draws the player's view across the box with the poster above it until video shows, and draws
 * only the poster when player is null.
 */
@Composable
@OptIn(markerClass = [UnstableApi::class])
fun CachedVideoPlayer(
    modifier: Modifier = Modifier,
    player: ExoPlayer?,
    posterUrl: String? = null,
    mode: CachedVideoResizeMode = CachedVideoResizeMode.ZOOM
) {
    // Keyed on the player instance, so swapping players resets the flag and the poster reappears
    // until the new player renders.
    val isVideoShown = remember(player) { mutableStateOf(false) }
    val context = LocalContext.current
    // The view is inflated from a layout, and the !! throws if that layout has no
    // media3_player_video id. The controller and buffering spinner are turned off so only the
    // video surface shows.
    val view = remember(player) { // recreate the PlayerView for each new player instance
        LayoutInflater.from(context).inflate(R.layout.layout_media3_player_view, null, false)
            .findViewById<PlayerView>(R.id.media3_player_video)!!
            .also { it.useController = false; it.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER) }
    }

    // Track whether the player shows video, so the poster can be hidden.
    DisposableEffect(player) {
        // With no player the flag is forced false, so a poster stays visible.
        if (player == null) {
            isVideoShown.value = false
            onDispose { }
        } else {
            // Either a first rendered frame or STATE_READY marks the video as shown. Only a
            // playlist change hides it again, because new content has not rendered yet.
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    isVideoShown.value = true
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    // Other transition reasons, such as a repeat of the same item, leave the
                    // poster hidden.
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                        isVideoShown.value = false
                    }
                }

                override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        isVideoShown.value = true
                    }
                }
            }
            player.addListener(listener)
            // Removing the listener on dispose or player change stops a released or swapped player
            // from writing into this composition's state.
            onDispose { player.removeListener(listener) }
        }
    }

    // The poster is declared after the AndroidView, so it draws on top of the video until hidden.
    Box(modifier = modifier) {
        // The update callback runs on recomposition. It compares before assigning, so the same
        // player is not rebound and the resize mode is not reset needlessly.
        if (player != null) {
            // Keep the AndroidView factory stable and sync per-item state in the update callback.
            AndroidView(
                factory = { view },
                modifier = Modifier.fillMaxSize(),
                update = { v ->
                    if (v.player != player) v.player = player
                    val desiredResizeMode = mode.toAspectRatioFrameLayoutMode()
                    if (v.resizeMode != desiredResizeMode) v.resizeMode = desiredResizeMode
                }
            )
        }

        // 海报图作为占位 - 视频显示后隐藏
        if (!isVideoShown.value && posterUrl != null && posterUrl.isNotEmpty()) {
            // Any image already in the memory cache under the withOptimizedWidth key is shown
            // while the full posterUrl loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(posterUrl)
                    .placeholderMemoryCacheKey(withOptimizedWidth(posterUrl))
                    .build(),
                contentDescription = "Video poster",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * 独立视频项组件 - 每个实例创建独立的播放器
 */
@Composable
@OptIn(markerClass = [UnstableApi::class])
fun IndependentVideoItem(
    modifier: Modifier = Modifier,
    videoUrl: String,
    posterUrl: String? = null,
    shouldPlay: Boolean = true,
    loop: Boolean = true,
    muted: Boolean = true,
    mode: CachedVideoResizeMode = CachedVideoResizeMode.ZOOM,
    playDelayMs: Long = 300L,
    onReady: ((ExoPlayer) -> Unit)? = null,
    onEvent: ((PlaybackException) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onProgressUpdate: ((progress: Float) -> Unit)? = null
) {
    val context = LocalContext.current
    // Keyed on shouldPlay, so every change resets it to false. With the default 300 ms, playback
    // starts 300 ms after shouldPlay turns true.
    val delayedPlay = remember(shouldPlay) { mutableStateOf(false) }
    val isAppInForeground = remember { mutableStateOf(true) }
    // The player plays only when all three gates are true, for example not while the app is in the
    // background even if shouldPlay is true.
    val shouldActuallyPlay = shouldPlay && delayedPlay.value && isAppInForeground.value

    // 创建独立播放器实例
    val exoPlayer = if (videoUrl.isNotEmpty()) {
        // One player is built per videoUrl, and an empty URL gives null and a poster-only view.
        // loop and muted are read only here, so changing them later has no effect until the URL
        // changes.
        remember(videoUrl) {
            try {
                // Media reads go through the manager's cached data source. Decoder fallback lets
                // ExoPlayer try another decoder when the first one fails to initialise.
                val dataSourceFactory = CachedVideoPlayerManager.createCachedDataSourceFactory(context)
                val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
                ExoPlayer.Builder(context.applicationContext)
                    .setRenderersFactory(renderersFactory)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                    .build()
                    .also { player ->
                        player.setMediaItem(MediaItem.fromUri(videoUrl))
                        // Preparing at once starts buffering before playback is allowed.
                        // playWhenReady false keeps the player paused until the control effect
                        // below turns it on.
                        player.prepare()
                        player.playWhenReady = false
                        player.repeatMode = if (loop) {
                            Player.REPEAT_MODE_ONE
                        } else {
                            Player.REPEAT_MODE_OFF
                        }
                        player.volume = if (muted) 0f else 1f
                        logDebug { "独立播放器创建成功: $videoUrl" }
                    }
            } catch (e: Exception) {
                // Any failure while building is logged and yields null, so the item degrades to
                // its poster.
                Log.e("MiraLog", "独立播放器创建失败: $videoUrl", e)
                null
            }
        }
    } else null

    // 播放延迟逻辑
    LaunchedEffect(shouldPlay) {
        if (shouldPlay) {
            // If shouldPlay changes before the delay ends, the effect restarts and this coroutine
            // is cancelled, so delayedPlay never becomes true for the stale request.
            kotlinx.coroutines.delay(playDelayMs)
            delayedPlay.value = true
            logDebug { "延迟${playDelayMs}ms后开始播放: $videoUrl" }
        } else {
            delayedPlay.value = false
        }
    }

    // 播放器状态控制
    LaunchedEffect(shouldActuallyPlay, exoPlayer) {
        // This re-runs whenever the combined gate or the player changes. Setting playWhenReady
        // true starts playback once the player is buffered.
        exoPlayer?.let {
            it.playWhenReady = shouldActuallyPlay
            logDebug {
                "独立播放器播放状态控制: shouldPlay=$shouldPlay, delayedPlay=${delayedPlay.value}, " +
                    "final=$shouldActuallyPlay: $videoUrl"
            }
        }
    }

    // 监听播放器事件
    DisposableEffect(exoPlayer, onReady, onDismiss, onEvent) {
        // Callbacks are keys, so a new lambda instance re-registers the listener. onProgressUpdate
        // is not a key, so the listener keeps the one captured at registration.
        if (exoPlayer == null) onDispose { }
        else {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                    when (playbackState) {
                        // STATE_READY can be entered again, for example after rebuffering, so
                        // onReady may fire more than once per player.
                        Player.STATE_READY -> onReady?.invoke(exoPlayer)
                        // A final progress of 1f is sent before onDismiss. With REPEAT_MODE_ONE
                        // the player loops and does not reach STATE_ENDED.
                        Player.STATE_ENDED -> {
                            onProgressUpdate?.invoke(1f)
                            onDismiss?.invoke()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    onEvent?.invoke(error)
                }
            }
            exoPlayer.addListener(listener)
            onDispose { exoPlayer.removeListener(listener) }
        }
    }

    // 进度监听
    LaunchedEffect(exoPlayer, onProgressUpdate) {
        // The loop conditions are captured values, so it either never runs or runs until the
        // effect is cancelled. It polls every 100 ms and reports only while playing with a known
        // positive duration. Example: position 2500 ms of 10000 ms gives 0.25, and the result is
        // clamped to 0 to 1.
        while (exoPlayer != null && onProgressUpdate != null) {
            if (exoPlayer.isPlaying) {
                val duration = exoPlayer.duration
                val position = exoPlayer.currentPosition
                if (duration > 0) {
                    val progress = (position.toFloat() / duration).coerceIn(0f, 1f)
                    onProgressUpdate(progress)
                }
            }
            kotlinx.coroutines.delay(100) // 每100ms更新一次进度
        }
    }

    // 前后台切换时控制播放
    ObserveAppLifecycle(
        onStart = {
            isAppInForeground.value = true
            logDebug { "应用回到前台，允许视频播放: $videoUrl" }
        },
        onStop = {
            isAppInForeground.value = false
            logDebug { "应用进入后台，暂停视频播放: $videoUrl" }
        }
    )

    // 组件销毁时清理播放器
    DisposableEffect(exoPlayer) {
        logDebug { "IndependentVideoItem DisposableEffect 创建: videoUrl=$videoUrl" }
        onDispose {
            // Because the player is keyed on videoUrl, a URL change disposes this effect and
            // releases the old player as well as on leaving composition.
            exoPlayer?.release()
        }
    }

    CachedVideoPlayer(modifier = modifier, player = exoPlayer, posterUrl = posterUrl, mode = mode)
}

/**
 * Observes the process-wide lifecycle, so the callbacks track the whole app going to or leaving
 * the foreground, not a single screen. Keyed on Unit, it keeps the callbacks captured at first
 * composition.
 */
@Composable
fun ObserveAppLifecycle(
    onStart: () -> Unit = {},
    onStop: () -> Unit = {}
) {
    DisposableEffect(Unit) {
        // A newly added observer is brought up to the current state, so onStart runs at once if
        // the app is already started.
        val owner = ProcessLifecycleOwner.get().lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    onStart()
                }

                Lifecycle.Event.ON_STOP -> {
                    onStop()
                }

                else -> Unit
            }
        }
        owner.addObserver(observer)
        onDispose { owner.removeObserver(observer) }
    }
}

/**
 * 多实例视频项组件 - 从播放器池获取播放器
 */
@Composable
@OptIn(markerClass = [UnstableApi::class])
fun PooledVideoItem(
    modifier: Modifier = Modifier,
    videoUrl: String,
    posterUrl: String? = null,
    shouldPlay: Boolean = true,
    loop: Boolean = true,
    muted: Boolean = true,
    mode: CachedVideoResizeMode = CachedVideoResizeMode.ZOOM,
    pageVideoPlayerPool: PagePlayerPool,
    playDelayMs: Long = 500L,
    onReady: ((ExoPlayer) -> Unit)? = null,
    onEvent: ((PlaybackException) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onProgressUpdate: ((progress: Float) -> Unit)? = null
) {
    // Same play gating as IndependentVideoItem, with a default delay of 500 ms.
    val delayedPlay = remember(shouldPlay) { mutableStateOf(false) }
    val isAppInForeground = remember { mutableStateOf(true) }
    val shouldActuallyPlay = shouldPlay && delayedPlay.value && isAppInForeground.value

    // 从池中获取播放器实例
    val exoPlayer = if (videoUrl.isNotEmpty()) {
        // A player is acquired once per pool instance, not per URL. A URL change reuses it and the
        // effect below loads the new media. acquire may return null, leaving poster only, and loop
        // and muted are applied only at acquisition.
        remember(pageVideoPlayerPool) {
            pageVideoPlayerPool.acquire()?.apply {
                playWhenReady = false
                repeatMode = if (loop) {
                    Player.REPEAT_MODE_ONE
                } else {
                    Player.REPEAT_MODE_OFF
                }
                volume = if (muted) 0f else 1f
            }
        }
    } else null

    // 为播放器设置视频源
    LaunchedEffect(videoUrl, exoPlayer) {
        // setMediaItem replaces whatever media the pooled player held before, and prepare starts
        // loading the new URL.
        exoPlayer?.let {
            it.setMediaItem(MediaItem.fromUri(videoUrl))
            it.prepare()
        }
    }

    // 播放延迟逻辑
    LaunchedEffect(shouldPlay) {
        if (shouldPlay) {
            kotlinx.coroutines.delay(playDelayMs)
            delayedPlay.value = true
        } else {
            delayedPlay.value = false
        }
    }

    // 播放器状态控制
    LaunchedEffect(shouldActuallyPlay, exoPlayer) {
        exoPlayer?.playWhenReady = shouldActuallyPlay
    }

    // 监听播放器事件
    DisposableEffect(exoPlayer, onReady, onDismiss, onEvent) {
        if (exoPlayer == null) {
            onDispose { }
        } else {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> onReady?.invoke(exoPlayer)
                        Player.STATE_ENDED -> {
                            onProgressUpdate?.invoke(1f)
                            onDismiss?.invoke()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    onEvent?.invoke(error)
                }
            }
            exoPlayer.addListener(listener)
            onDispose { exoPlayer.removeListener(listener) }
        }
    }

    // 进度监听
    LaunchedEffect(exoPlayer, onProgressUpdate) {
        while (exoPlayer != null && onProgressUpdate != null) {
            if (exoPlayer.isPlaying) {
                val duration = exoPlayer.duration
                val position = exoPlayer.currentPosition
                if (duration > 0) {
                    val progress = (position.toFloat() / duration).coerceIn(0f, 1f)
                    onProgressUpdate(progress)
                }
            }
            kotlinx.coroutines.delay(100) // 每100ms更新一次进度
        }
    }

    // 前后台切换时控制播放
    ObserveAppLifecycle(
        onStart = { isAppInForeground.value = true },
        onStop = { isAppInForeground.value = false }
    )

    // 在组件销毁时释放播放器到池中
    DisposableEffect(exoPlayer) {
        logDebug { "PooledVideoItem DisposableEffect 创建: videoUrl=$videoUrl" }
        onDispose {
            if (exoPlayer != null) {
                // The player is returned to the pool rather than released, so it must not be used
                // by this item afterwards.
                pageVideoPlayerPool.release(exoPlayer)
            }
        }
    }

    CachedVideoPlayer(modifier = modifier, player = exoPlayer, posterUrl = posterUrl, mode = mode)
}

/**
 * 暂停并清理视频播放器
 */
fun pauseAndClearVideoPlayer(player: ExoPlayer?) {
    // The player is paused before release. Any exception is logged and swallowed, so callers
    // continue either way.
    player?.let {
        try {
            it.pause()
            it.release()
            logDebug { "手动暂停并清理视频播放器" }
        } catch (e: Exception) {
            Log.e("MiraLog", "暂停并清理视频播放器时出错", e)
        }
    }
}

/**
 * 全局释放缓存视频播放器资源
 */
@OptIn(UnstableApi::class)
fun releaseCachedVideoPlayerResources() {
    CachedVideoPlayerManager.releaseCache()
    logDebug { "释放缓存视频播放器全局资源" }
}

/**
 * The when has no else branch, so a new CachedVideoResizeMode value must be mapped here before the
 * code compiles.
 */
@OptIn(UnstableApi::class)
private fun CachedVideoResizeMode.toAspectRatioFrameLayoutMode(): Int = when (this) {
    CachedVideoResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    CachedVideoResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    CachedVideoResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
    CachedVideoResizeMode.FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    CachedVideoResizeMode.FIXED_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
}
