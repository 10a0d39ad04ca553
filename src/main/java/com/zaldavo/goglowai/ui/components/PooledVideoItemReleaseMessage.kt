/*
 * Function object that yields the release log line for a URL.
 */
package com.zaldavo.goglowai.ui.components

internal class PooledVideoItemReleaseMessage(private val videoUrl: String) : () -> String {
    override fun invoke(): String = "PooledVideoItem 销毁，释放播放器回池: $videoUrl"
}
