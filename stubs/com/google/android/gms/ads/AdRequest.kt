// Stand-in for Google Mobile Ads' AdRequest: the stand-in ads take no targeting, so a request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
