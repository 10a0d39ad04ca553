package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Debug/test screen.
 */
@Serializable
object Test {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun defaultResult(): KSerializer<Test> = serializer()
}
