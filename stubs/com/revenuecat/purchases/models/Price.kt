// Stand-in for RevenueCat's Price: an amount in micros of a currency, and its text in the device's locale.
package com.revenuecat.purchases.models

import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToLong

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String) {
    /** The same currency's price for one week of [period]; null when the period has no length. */
    internal fun perWeek(period: Period): Price? {
        if (period.days <= 0.0) return null
        return of((amountMicros * 7.0 / period.days).roundToLong(), currencyCode)
    }

    companion object {
        internal fun of(amountMicros: Long, currencyCode: String): Price {
            val format = NumberFormat.getCurrencyInstance()
            format.currency = Currency.getInstance(currencyCode)
            return Price(format.format(amountMicros / 1_000_000.0), amountMicros, currencyCode)
        }
    }
}
