package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Prompt input for templates that need text; reads the template from the PhotoSelection entry below it.
 */
@Serializable
object Input {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun createDefault(): KSerializer<Input> = serializer()
}
