// Stand-in for RevenueCat's ad event AdFormat: the format of the ad an event is about.
package com.revenuecat.purchases.ads.events.types

enum class AdFormat { REWARDED }
