package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Debug screen for the pooled video players.
 */
@Serializable
object VideoPlayerTest {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun defaultAction(): KSerializer<VideoPlayerTest> = serializer()
}
