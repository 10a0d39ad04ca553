// Stand-in for RevenueCat's ad event AdRevenuePrecision: how exact a reported ad revenue is.
package com.revenuecat.purchases.ads.events.types

enum class AdRevenuePrecision { EXACT, PUBLISHER_DEFINED, ESTIMATED, UNKNOWN }
