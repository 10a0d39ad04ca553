/*
 * Logs scroll start and stop; on stop it suspends the caller for 800 ms, while a start returns at
 * once.
 */
package com.zaldavo.goglowai.ui.screens

import kotlinx.coroutines.delay
import logging.DebugFlags

/**
 * 滚动状态协程管理器
 * 专门管理滚动开始和停止时的协程逻辑
 */
object ScrollPauseCoroutine {
    
    /**
     * 启动滚动状态协程
     * 滚动开始和停止时记录日志，停止后等待800ms
     */
    suspend fun launchScrollPause(isScrolling: Boolean) {
        if (isScrolling) {
            DebugFlags.log { "开始滚动，暂停视频播放器申请" }
        } else {
            DebugFlags.log { "停止滚动，800ms后恢复视频播放器申请" }
            // Any work the caller runs after this returns happens 800 ms after the stop.
            delay(800) // 停止滚动后等待800ms
        }
    }
}
