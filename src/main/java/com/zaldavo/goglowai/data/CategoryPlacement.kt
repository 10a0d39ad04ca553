/*
 * Pairs a category id with a display order, as a Serializable value.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable

data class CategoryPlacement(
    val categoryId: String = "",
    val displayOrder: Int = 0
) : Serializable
