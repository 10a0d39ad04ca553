// Stand-in for Google Mobile Ads' AdValue: an impression's value in micros of a currency, with a precision code.
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
