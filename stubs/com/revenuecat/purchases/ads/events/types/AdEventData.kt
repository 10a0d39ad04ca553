// Stand-in for RevenueCat's ad event data types (AdLoadedData, AdFailedToLoadData, AdOpenedData,
// AdDisplayedData, AdRevenueData): what the ad tracker is told about one ad.
package com.revenuecat.purchases.ads.events.types

data class AdLoadedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdFailedToLoadData(
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val mediatorErrorCode: Int?,
)

data class AdOpenedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdDisplayedData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
)

data class AdRevenueData(
    val networkName: String?,
    val mediatorName: AdMediatorName,
    val adFormat: AdFormat,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String?,
    val revenueMicros: Long,
    val currency: String,
    val precision: AdRevenuePrecision,
)
