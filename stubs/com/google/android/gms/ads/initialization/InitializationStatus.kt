// Stand-in for Google Mobile Ads' InitializationStatus: the mediation adapters' states (none here).
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, Any>)
