// Stand-in for RevenueCat's EntitlementInfos: a customer's entitlements by identifier, and the active ones.
package com.revenuecat.purchases

data class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}
