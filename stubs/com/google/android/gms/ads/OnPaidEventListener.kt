// Stand-in for Google Mobile Ads' OnPaidEventListener: told the value an ad impression earned.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
