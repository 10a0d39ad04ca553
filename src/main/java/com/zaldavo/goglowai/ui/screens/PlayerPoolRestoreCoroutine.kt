/*
 * Waits 800 ms, then calls restoreAll on the page player pool; if the calling coroutine is
 * cancelled during the wait, no restore happens.
 */
package com.zaldavo.goglowai.ui.screens

import kotlinx.coroutines.delay
import app.device.messages.PagePlayerPool

/**
 * 视频播放器池恢复协程管理器
 * 专门管理视频播放器池恢复的协程逻辑
 */
object PlayerPoolRestoreCoroutine {
    
    /**
     * 启动视频播放器池恢复协程
     */
    suspend fun launchPlayerPoolRestore(pageVideoPlayerPool: PagePlayerPool) {
        delay(800) // 等待800ms再恢复播放器池
        pageVideoPlayerPool.restoreAll()
    }
}
