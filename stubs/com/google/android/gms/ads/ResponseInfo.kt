// Stand-in for Google Mobile Ads' ResponseInfo / AdapterResponseInfo: which ad source filled a loaded ad.
package com.google.android.gms.ads

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdapterResponseInfo(val adSourceName: String)
