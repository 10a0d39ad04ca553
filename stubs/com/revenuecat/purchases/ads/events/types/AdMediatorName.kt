// Stand-in for RevenueCat's ad event AdMediatorName: the mediation platform that served the ad.
package com.revenuecat.purchases.ads.events.types

enum class AdMediatorName { AD_MOB }
