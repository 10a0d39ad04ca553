// Stand-in for RevenueCat's UpdatedCustomerInfoListener: told whenever the customer's info changes.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
