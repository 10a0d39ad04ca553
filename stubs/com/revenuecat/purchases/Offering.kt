// Stand-in for RevenueCat's Offering: an identified set of packages.
package com.revenuecat.purchases

data class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
)
