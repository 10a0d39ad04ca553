/*
 * Keeps UserViewModel in step with each Firebase user emitted by an auth-state flow. emit hands
 * every value to onAuthStateChanged, which reads the previous uid from _authState before
 * overwriting it, so that comparison must come first. On the very first emission a null user
 * starts an anonymous sign-in instead of publishing a signed-out state. When the uid changes, the
 * new user is bound to analytics, attribution, the user document listener and subscriptions, or
 * these are torn down on sign-out. Non-anonymous users then get their login info written with the
 * app version.
 */
package com.zaldavo.goglowai.auth

import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.AnalyticsUserIdLog
import app.auth.UserStateUpdateLog
import com.appsflyer.AppsFlyerLib
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.ui.components.photo.PhotoAlbumLambda
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorLambda
import logging.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import media.CustomerUserIdErrorLog
import media.CustomerUserIdLog
import app.media.DeferredAction
import app.media.StringPayloadSupplier

/** Debug logs are written only for debuggable builds; the result is cached in [DebugFlags]. */
internal fun isDebugLoggingEnabled(): Boolean {
    // The cached value wins, so the flag check runs only while nothing is cached; with no context
    // set the answer is false, and that false is cached as well.
    DebugFlags.debuggable?.let { return it }
    val appContext = DebugFlags.context
    val debuggable = appContext != null &&
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}

internal class AuthStateCollector(
                private val viewModel: UserViewModel,
                private val scope: CoroutineScope
            ) : FlowCollector<FirebaseUser?> {
                override suspend fun emit(value: FirebaseUser?) = onAuthStateChanged(value)

                suspend fun onAuthStateChanged(user: FirebaseUser?) {
                  with(viewModel) {
                    // Captured before _authState is overwritten below; every change check in this
                    // method compares against it.
                    val oldUid = _authState.value.currentUser?.uid
                    val newUid = user?.uid

                    // Only a switch to a different signed-in uid resets the dialog flag; a
                    // sign-out (newUid null) or a repeat of the same uid keeps it.
                    if (newUid != null && oldUid != newUid) {
                        isMarkingUpdateSubscriptionDialogShown = false
                    }

                    // The anonymous fallback applies to the first emission only; a later null goes
                    // through the normal sign-out path below.
                    if (!hasCheckedInitialAuth) {
                        hasCheckedInitialAuth = true
                        // No user on the first check: fall back to an anonymous sign-in
                        if (user == null) {
                            if (isDebugLoggingEnabled()) {
                                Log.d(
                                    "UserLog",
                                    "[State][\u521d\u59cb\u5316] \u9996\u6b21\u68c0\u67e5\u65e0\u7528\u6237\uff0c\u89e6\u53d1\u81ea\u52a8\u533f\u540d\u767b\u5f55"
                                )
                            }
                            signInAnonymously()
                            // Returning here skips the state update, so _authState keeps its
                            // earlier values for this emission, including isLoading.
                            return
                        }
                    }

                    // Warns only on a direct switch between two signed-in uids, e.g. "a" to "b";
                    // "a" to null or null to "b" is not logged.
                    if (oldUid != null && newUid != null && oldUid != newUid) {
                        if (isDebugLoggingEnabled()) Log.w("UserLog", PhotoSelectorLambda(oldUid, newUid, 1).invoke())
                    }

                    val currentState = _authState.value
                    val isNowLoggedIn = user != null

                    // For a null user, isAnonymous is stored as true, while the local anonymous
                    // flag below is false; so a signed-out state reads as anonymous, but the
                    // checks at the end still treat it as signed out.
                    _authState.value = currentState.copy(
                        currentUser = user,
                        isAuthenticated = isNowLoggedIn,
                        isAnonymous = user?.isAnonymous ?: true,
                        displayName = user?.displayName ?: "",
                        email = user?.email ?: "",
                        photoUrl = user?.photoUrl?.toString(),
                        isLoading = false
                    )

                    val anonymous = user?.isAnonymous ?: false
                    DebugFlags.log("UserLog", UserStateUpdateLog(user, anonymous))

                    if (user != null) {
                        // Launched without waiting, on every non-null emission including a repeat
                        // of the same uid, so the new-user setup may still be running while the
                        // rest of this method continues.
                        viewModelScope.launch { postSignInCoroutine(user) }
                    }

                    // Account changed: drop the previous user's cached membership and rebind services
                    if (oldUid != newUid) {
                        oldUid?.let { 
                            membershipCacheManager.invalidate(it)
                        }

                        if (user != null) {
                            DebugFlags.log("UserLog", PhotoAlbumLambda(1, user, oldUid))
                            analyticsManager.setUserId(user.uid)
                            val customerUserId = user.uid
                            // An attribution failure is logged and swallowed so that the
                            // analytics, document and subscription setup below still run.
                            try {
                                AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
                                if (isDebugLoggingEnabled()) {
                                    Log.d("AppsFlyerUtils", CustomerUserIdLog(customerUserId, 0).invoke())
                                }
                            } catch (e: Exception) {
                                Log.e("AppsFlyerUtils", CustomerUserIdErrorLog(customerUserId, 0).invoke(), e)
                            }
                            val deviceId = Settings.Secure.getString(
                                context.contentResolver, Settings.Secure.ANDROID_ID
                            )
                            analyticsManager.setUserProperty("device_id", deviceId)
                            analyticsManager.setUserProperty("user_id", user.uid)
                            DebugFlags.log("UserLog", AnalyticsUserIdLog(user, deviceId))
                            val userId = user.uid
                            // stopObservingUserDocument in the sign-out branch undoes this
                            // listener.
                            startObservingUserDocument(userId)

                            DebugFlags.log("UserLog", DeferredAction(user, 6))
                            // The subscription service is logged into the new uid before the
                            // refresh is launched, and the refresh itself waits one second first.
                            subscriptionRepository.revenueCatService.logIn2(user.uid)
                            viewModelScope.launch { refreshSubscriptionCoroutine(user) }
                        } else {
                            // Reached on sign-out: newUid is null and differs from oldUid, so
                            // oldUid is non-null here.
                            if (isDebugLoggingEnabled()) Log.d("UserLog", StringPayloadSupplier(oldUid, 2).invoke())
                            stopObservingUserDocument()
                            clearUserProfile()
                            membershipCacheManager.invalidate(oldUid)
                            analyticsManager.setUserId(null)
                        }
                    }

                    // Login info is written only for signed-in, non-anonymous users, and on every
                    // such emission, not only when the account changes.
                    if (anonymous || user == null) return

                    var appVersion = "Unknown"
                    val repositoryContext = authRepository.context
                    try {
                        val versionName = repositoryContext.packageManager
                            .getPackageInfo(repositoryContext.packageName, 0).versionName
                        if (versionName != null) {
                            appVersion = versionName
                        }
                    } catch (e: Exception) {
                        // keep "Unknown" as the version
                    }
                    // The login way is passed as "google" for every user who reaches this line.
                    userDocumentService.updateUserLoginInfo(user, "google", appVersion)
                  }
                }
            }
