package com.zaldavo.goglowai.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Onboarding questionnaire (gender, age, interests, source, referral code).
 */
@Serializable
object UserInfoCollection {
    /** This route's serializer, for Java callers. */
    @JvmStatic
    fun createSerializer(): KSerializer<UserInfoCollection> = serializer()
}
