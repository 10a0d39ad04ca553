// Stand-in for RevenueCat's PurchasesErrorCode: the failures this stand-in can report.
package com.revenuecat.purchases

enum class PurchasesErrorCode(val description: String) {
    STORE_PROBLEM("There was a problem with the store: Google Play's billing service is not available."),
    CONFIGURATION_ERROR("The offerings data could not be read."),
}
