package com.zaldavo.goglowai.ui.components

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import logging.DebugFlags
import p2.w_2
import p2.y_2
import r6.U_2
import java.util.Collections

/**
 * 切换视频源（供PooledVideoItem使用）
 */
internal fun switchPooledVideoSource(videoUrl: String, exoPlayer: ExoPlayer?) {
    // An empty URL or a null player is ignored, and nothing is logged.
    if (videoUrl.isNotEmpty() && exoPlayer != null) {
        // 仅在可调试构建中输出日志，结果缓存在 DebugFlags 中
        var debuggable = false
        val cachedDebuggable = DebugFlags.isDebuggable
        if (cachedDebuggable != null) {
            debuggable = cachedDebuggable
        } else {
            val context = DebugFlags.appContext
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true
            }
            // The result is stored even when appContext is null. A first call made before the
            // context is set therefore caches false for all later calls.
            DebugFlags.isDebuggable = debuggable
        }
        if (debuggable) {
            Log.d("PooledVideoItem", "切换视频源到: $videoUrl")
        }
        try {
            val clippingBuilder = w_2.b_2.a_2()
            val liveConfigurationBuilder = w_2.e_2.a_2()
            val uri: Uri? = Uri.parse(videoUrl)
            // 最后一个参数为 C.TIME_UNSET
            val localConfiguration = if (uri != null) {
                w_2.f_2(uri, null, null, Collections.emptyList(), U_2.e, -9223372036854775807L)
            } else {
                null
            }
            val mediaItem = w_2(
                "",
                w_2.c_2(clippingBuilder),
                localConfiguration,
                w_2.e_2(liveConfigurationBuilder),
                y_2.B,
                w_2.g_2.a
            )
            exoPlayer.I(mediaItem)
            exoPlayer.d()
        } catch (e: Exception) {
            Log.e("PooledVideoItem", "切换视频源失败: ${e.message}", e)
        }
    }
}
