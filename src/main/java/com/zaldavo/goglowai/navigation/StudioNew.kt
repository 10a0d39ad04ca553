package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * AI studio landing page with the studio cards.
 */
@Serializable
object StudioNew {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun createSerializer(): KSerializer<StudioNew> = serializer()
}
