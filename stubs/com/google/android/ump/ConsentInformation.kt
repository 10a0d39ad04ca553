// Stand-in for the User Messaging Platform's ConsentInformation (user-messaging-platform is not served): only
// the failure listener of a consent-info update, which app/subscription/PurchaseMessageListener implements.
package com.google.android.ump

interface ConsentInformation {
    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}
