/*
 * Pools ExoPlayer instances for one page. Callers take a player with acquire and hand it back with
 * release, which stops it and keeps up to two idle players for reuse. activePlayers, idlePlayers
 * and pausedPlayers are shared state guarded by the instance lock through @Synchronized. stopAll
 * and restoreAll pair up around the page leaving and returning, and releaseAll ends the pool.
 * rememberPageVideoPlayerPool ties that last call to leaving composition.
 */
package app.device.messages

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerManager
import logging.DebugFlags

/**
 * 页面级 ExoPlayer 复用池：页面内的视频条目从池中取播放器、离开时归还，
 * 池按设备性能检测限制同时使用的播放器数量，页面离开时整体停止、返回时恢复。
 */
class PagePlayerPool(
    context: Context,
    @JvmField val performanceDetector: DeviceCapabilityChecker,
) {
    /**
     * Keeps the application context so that pooled players do not hold on to the Context passed
     * in.
     */
    private val appContext = context.applicationContext

    /** 使用中的播放器。 */
    @JvmField
    val activePlayers: MutableSet<ExoPlayer> = LinkedHashSet()

    /** 已归还、可复用的空闲播放器。 */
    @JvmField
    val idlePlayers: ArrayDeque<ExoPlayer> = ArrayDeque()

    /** stopAll 时正在播放的播放器，restoreAll 时恢复。 */
    private val pausedPlayers: MutableSet<ExoPlayer> = LinkedHashSet()

    /**
     * Decoder fallback lets ExoPlayer try another decoder when the first one fails to initialize.
     * Media is loaded through the data source factory that CachedVideoPlayerManager supplies.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private fun createPlayer(): ExoPlayer =
        ExoPlayer.Builder(appContext)
            .setRenderersFactory(DefaultRenderersFactory(appContext).setEnableDecoderFallback(true))
            .setMediaSourceFactory(DefaultMediaSourceFactory(CachedVideoPlayerManager.createCachedDataSourceFactory(appContext)))
            .build()

    /**
     * 取一个播放器：优先复用空闲播放器；否则在设备性能允许时新建。
     * 不宜再创建或创建失败时返回 null，调用方只显示封面。
     */
    @Synchronized
    fun acquire(): ExoPlayer? {
        // A reused idle player is handed out without consulting the device checker, so the cap
        // applies only when a new player is created.
        idlePlayers.removeFirstOrNull()?.let { player ->
            activePlayers.add(player)
            return player
        }
        // Passes the active count before adding the new player. On a MID device with enough
        // memory, 3 active players allow a fourth, and 4 active players return null.
        if (!performanceDetector.canCreateMorePlayers(activePlayers.size)) {
            DebugFlags.w(TAG) {
                "根据设备性能检测，不适合创建更多播放器。当前使用中: ${activePlayers.size}，推荐最大: ${performanceDetector.recommendedMaxPlayers()}"
            }
            return null
        }
        // A construction error is logged and turned into null, the same result the capacity
        // refusal gives.
        return try {
            createPlayer().also { activePlayers.add(it) }
        } catch (e: Exception) {
            DebugFlags.e(TAG, e, PlayerPoolSetup(0))
            null
        }
    }

    /**
     * 为指定视频取播放器：优先复用已持有该视频的空闲播放器，其次任一空闲播放器，
     * 否则用 [builder] 新建。总能返回播放器。
     */
    @Synchronized
    fun acquire(url: String, builder: () -> ExoPlayer): ExoPlayer {
        // Lookup order is: an idle player whose current media id equals url ignoring case, then
        // the oldest idle player, then builder(). A player without media has a null id and so
        // never matches. This path does not consult the device checker.
        val player = idlePlayers.firstOrNull { it.currentMediaItem?.mediaId.equals(url, ignoreCase = true) }
            ?.also { idlePlayers.remove(it) }
            ?: idlePlayers.removeFirstOrNull()
            ?: builder()
        activePlayers.add(player)
        return player
    }

    /** 归还播放器：停止后放入空闲池；空闲池已满或回收失败时直接释放。 */
    @Synchronized
    fun release(player: ExoPlayer) {
        // Releasing a player that is already idle does nothing, so a double release cannot queue
        // the same player twice.
        if (idlePlayers.contains(player)) return
        activePlayers.remove(player)
        pausedPlayers.remove(player)
        // At most MAX_IDLE_PLAYERS (2) players are kept idle. A third returned player is released
        // for good.
        if (idlePlayers.size >= MAX_IDLE_PLAYERS) {
            player.release()
            DebugFlags.d(TAG) { "页面池直接释放播放器，使用中: ${activePlayers.size}" }
            return
        }
        try {
            // Stopping before queueing clears playback so that a reused player starts idle. If
            // stop throws, the catch releases the player instead of pooling it.
            player.playWhenReady = false
            player.stop()
            idlePlayers.addLast(player)
            DebugFlags.d(TAG) { "页面池释放播放器，使用中: ${activePlayers.size}, 空闲池: ${idlePlayers.size}" }
        } catch (e: Exception) {
            DebugFlags.w(TAG, e, RecyclerFallbackMessage(0))
            player.release()
        }
    }

    /** 停止所有使用中的播放器（页面离开），记住正在播放的以便恢复。 */
    @Synchronized
    fun stopAll() {
        DebugFlags.d(TAG) { "页面池停止所有播放器，使用中: ${activePlayers.size}" }
        activePlayers.forEach { player ->
            if (player.playWhenReady) pausedPlayers.add(player)
            player.playWhenReady = false
            player.stop()
        }
    }

    /** 恢复 stopAll 停止的播放器：重新准备媒体，原先在播放的继续播放。 */
    @Synchronized
    fun restoreAll() {
        activePlayers.forEach { player ->
            if (player.mediaItemCount > 0 && player.playbackState == Player.STATE_IDLE) player.prepare()
            if (player in pausedPlayers) player.playWhenReady = true
        }
        // Clearing the set after resuming means a second restoreAll restarts nothing.
        pausedPlayers.clear()
    }

    /** 释放池中全部播放器（页面销毁）。 */
    @Synchronized
    fun releaseAll() {
        (activePlayers + idlePlayers).forEach { it.release() }
        activePlayers.clear()
        idlePlayers.clear()
        pausedPlayers.clear()
    }

    private companion object {
        const val TAG = "MiraLog"
        const val MAX_IDLE_PLAYERS = 2
    }
}

/** 创建与当前页面同生命周期的播放器池，页面离开组合时释放全部播放器。 */
@Composable
fun rememberPageVideoPlayerPool(): PagePlayerPool {
    val context = LocalContext.current
    // remember keeps one pool across recompositions. The checker is built together with it, and
    // the Context from the first composition is the one used.
    val pool = remember { PagePlayerPool(context, DeviceCapabilityChecker(context)) }
    DisposableEffect(pool) {
        // Because the effect is keyed on pool, it runs once per pool and releases every player
        // when the caller leaves composition.
        onDispose { pool.releaseAll() }
    }
    return pool
}
