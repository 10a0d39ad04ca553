// Stand-in for RevenueCat's ProductType: subscription or one-time (in-app) product.
package com.revenuecat.purchases

enum class ProductType { SUBS, INAPP }
