package com.zaldavo.goglowai.auth

import android.util.Log
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.delay
import app.ui.SupplierLambda

/**
 * Waits one second, then refreshes the subscription status; the user is used only in the debug
 * log.
 */
internal suspend fun UserViewModel.refreshSubscriptionCoroutine(user: FirebaseUser) {
                delay(1000L)
                if (isDebugLoggingEnabled()) Log.d("UserLog", SupplierLambda(user, 6).invoke())
                refreshSubscriptionStatus()
            }
