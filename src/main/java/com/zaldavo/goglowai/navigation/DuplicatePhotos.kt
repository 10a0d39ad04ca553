package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Duplicate-photo cleaner.
 */
@Serializable
object DuplicatePhotos {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun createSerializer(): KSerializer<DuplicatePhotos> = serializer()
}
