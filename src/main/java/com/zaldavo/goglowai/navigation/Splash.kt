package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Start destination: the launch animation, which then routes to onboarding, the paywall or Main.
 */
@Serializable
object Splash {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun createSerializer(): KSerializer<Splash> = serializer()
}
