/*
 * Handles a failed user-document sync by logging the throwable and setting it as the auth state's
 * error. When the throwable has no message, a localized fallback is used. Profile loading is
 * marked finished in either case.
 */
package com.zaldavo.goglowai.auth

import android.util.Log
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.screens.PaywallUploadThunk

internal class UserDocumentErrorHandler(
    private val model: UserViewModel,
    private val uid: String
) {
    suspend fun invoke(error: Throwable) {
        val message = error.message ?: model.context.getString(R.string.failed_to_sync_user_profile)
        Log.e("UserLog", PaywallUploadThunk(uid, 2).invoke(), error)
        model._authState.value = model._authState.value.copy(isProfileLoading = false, error = message)
    }
}
