/*
 * Function object that builds the release log line, including the URL, only when invoked.
 */
package com.zaldavo.goglowai.ui.components

internal class IndependentVideoDisposeMessage(private val videoUrl: String) : () -> String {
    override fun invoke(): String = "IndependentVideoItem 销毁，直接释放播放器: $videoUrl"
}
