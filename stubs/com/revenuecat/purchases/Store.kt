// Stand-in for RevenueCat's Store: where an entitlement was bought (here only Google Play, in tests).
package com.revenuecat.purchases

enum class Store { PLAY_STORE }
