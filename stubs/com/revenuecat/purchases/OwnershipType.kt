// Stand-in for RevenueCat's OwnershipType: how the customer holds an entitlement.
package com.revenuecat.purchases

enum class OwnershipType { PURCHASED }
