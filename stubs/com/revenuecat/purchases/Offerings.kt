// Stand-in for RevenueCat's Offerings: all offerings by identifier, the current one, and which offering
// each placement shows. A placement that is not mapped shows the current offering.
package com.revenuecat.purchases

data class Offerings(
    val current: Offering?,
    val all: Map<String, Offering>,
    private val placements: Map<String, String> = emptyMap(),
) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    fun getCurrentOfferingForPlacement(placementId: String): Offering? =
        placements[placementId]?.let { all[it] } ?: current
}
