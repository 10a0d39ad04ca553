/*
 * Serializable holder for one required id; decoding fails when it is absent.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val categoryId: String
)
