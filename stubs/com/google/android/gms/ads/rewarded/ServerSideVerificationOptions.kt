// Stand-in for Google Mobile Ads' ServerSideVerificationOptions: the user id and custom data a reward carries.
package com.google.android.gms.ads.rewarded

class ServerSideVerificationOptions private constructor(val userId: String, val customData: String) {
    class Builder {
        private var userId = ""
        private var customData = ""

        fun setUserId(userId: String): Builder = apply { this.userId = userId }

        fun setCustomData(customData: String): Builder = apply { this.customData = customData }

        fun build(): ServerSideVerificationOptions = ServerSideVerificationOptions(userId, customData)
    }
}
