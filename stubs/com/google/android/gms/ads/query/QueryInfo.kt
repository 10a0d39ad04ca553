// Stand-in for Google Mobile Ads' QueryInfo: a bidding signal for an ad format. With no ad server here the
// signal is a locally made opaque string, reported on the main looper.
package com.google.android.gms.ads.query

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import java.util.UUID

class QueryInfo private constructor(val query: String) {
    companion object {
        @JvmStatic
        fun generate(context: Context, format: AdFormat, adRequest: AdRequest, callback: QueryInfoGenerationCallback) {
            val info = QueryInfo(format.name.lowercase() + ":" + UUID.randomUUID())
            Handler(Looper.getMainLooper()).post { callback.onSuccess(info) }
        }
    }
}
