// Stand-in for RevenueCat's StoreTransaction: a completed store purchase and the products it bought.
package com.revenuecat.purchases.models

data class StoreTransaction(val productIds: List<String>)
