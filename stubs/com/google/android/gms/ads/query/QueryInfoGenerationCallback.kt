// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback: the outcome of QueryInfo.generate.
package com.google.android.gms.ads.query

abstract class QueryInfoGenerationCallback {
    open fun onSuccess(queryInfo: QueryInfo) {}
    open fun onFailure(errorMessage: String) {}
}
