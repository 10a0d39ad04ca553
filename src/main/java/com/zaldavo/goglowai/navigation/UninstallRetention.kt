package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Discounted retention offer page opened by the /retention deep link.
 */
@Serializable
object UninstallRetention {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun retentionMessage(): KSerializer<UninstallRetention> = serializer()
}
