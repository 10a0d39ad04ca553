/*
 * Serializable value holding one guide type string, which defaults to "function".
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Onboarding(val guideType: String = "function")
