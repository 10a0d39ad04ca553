/*
 * No-argument function object that returns the incomplete-cache message built from the expected
 * size and the mutable copied-size holder.
 */
package com.zaldavo.goglowai.ui.screens

import kotlin.jvm.internal.Ref

class PlaybackCacheCopyAction(
    val expectedSize: Long,
    val copiedSize: Ref.LongRef
) : () -> Any? {
    override fun invoke(): Any {
        return `ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2`.incompleteCacheMessage(expectedSize, copiedSize)
    }
}
