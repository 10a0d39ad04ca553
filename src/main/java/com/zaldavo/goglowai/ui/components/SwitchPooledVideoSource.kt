/*
 * Points an ExoPlayer at a new URL and prepares it. It does nothing when the URL is empty or the
 * player is null. Debug logging depends on a flag computed once from the app's debuggable bit and
 * cached in DebugFlags.
 */
package com.zaldavo.goglowai.ui.components

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags

/**
 * 切换视频源（供PooledVideoItem使用）
 */
internal fun switchPooledVideoSource(videoUrl: String, exoPlayer: ExoPlayer?) {
    if (videoUrl.isNotEmpty() && exoPlayer != null) {
        // 仅在可调试构建中输出日志，结果缓存在 DebugFlags 中
        var debuggable = false
        // A cached value wins. Otherwise the flag is computed and stored, so if appContext is null
        // on the first call, false is cached for all later calls.
        val cachedDebuggable = DebugFlags.isDebuggable
        if (cachedDebuggable != null) {
            debuggable = cachedDebuggable
        } else {
            val context = DebugFlags.appContext
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true
            }
            DebugFlags.isDebuggable = debuggable
        }
        if (debuggable) {
            Log.d("PooledVideoItem", "切换视频源到: $videoUrl")
        }
        // An exception from either call is logged and not rethrown, so the caller gets no sign
        // that the switch failed.
        try {
            // A MediaItem for the URI with default clipping and live settings, no metadata.
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
            exoPlayer.prepare()
        } catch (e: Exception) {
            Log.e("PooledVideoItem", "切换视频源失败: ${e.message}", e)
        }
    }
}
