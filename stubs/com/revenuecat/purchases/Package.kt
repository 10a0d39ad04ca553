// Stand-in for RevenueCat's Package: one product of an offering, with its package type.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

data class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)
