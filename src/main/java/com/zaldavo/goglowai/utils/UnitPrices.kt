package com.zaldavo.goglowai.utils

/**
 * What one photo and one video generation cost at a package's price, in the package's currency
 * units.
 */
data class UnitPrices(
    val photoPrice: Double,
    val videoPrice: Double,
)
