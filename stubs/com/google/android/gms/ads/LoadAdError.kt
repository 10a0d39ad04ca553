// Stand-in for Google Mobile Ads' LoadAdError: the error handed to a failed ad load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
