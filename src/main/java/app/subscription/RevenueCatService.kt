/*
 * Wraps the RevenueCat Purchases singleton and Firebase Auth, App Check and Functions behind one
 * injectable service. Callback-based SDK calls become suspend functions that return a Result, and
 * SDK errors are reduced to a plain Exception that carries only the message. purchase2 runs a
 * fixed chain of precondition checks and then claims the shared purchaseInProgress flag, so only
 * one purchase runs at a time. checkSubscription refreshes the Firebase ID token, then obtains an
 * App Check token, then calls a Cloud Function, stopping at the first failure. Debug and warning
 * logs appear only in debuggable builds, while error logs are always written.
 */
package app.subscription

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.zaldavo.goglowai.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import logging.DebugFlags

// Debug output is only written for debuggable builds; the result is cached in DebugFlags.
private fun isDebuggable(): Boolean {
    // A null value means the flag has not been computed yet; once a Boolean is cached it is
    // returned from then on and never recomputed.
    val cached = DebugFlags.isDebug
    if (cached != null) {
        return cached
    }
    val context = DebugFlags.context
    // If DebugFlags.context is still null at the first call, false is cached, and debug output
    // stays off even after a context is set later.
    val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.isDebug = debuggable
    return debuggable
}

/**
 * Because the function is inline and takes a lambda, the message string is only built when the
 * build is debuggable, so expensive interpolation costs nothing in release builds.
 */
private inline fun debugLog(message: () -> String) {
    if (isDebuggable()) {
        Log.d("UserLog", message())
    }
}

private inline fun warnLog(message: () -> String) {
    if (isDebuggable()) {
        Log.w("UserLog", message())
    }
}

// Errors are always logged, regardless of the build type.
private inline fun errorLog(throwable: Throwable? = null, message: () -> String) {
    // Unlike debugLog and warnLog, the message lambda here is always evaluated.
    if (throwable != null) {
        Log.e("UserLog", message(), throwable)
    } else {
        Log.e("UserLog", message())
    }
}

@Singleton
class RevenueCatService @Inject constructor(
    val application: Application,
    val firebaseAuth: FirebaseAuth,
    val appCheck: FirebaseAppCheck,
    val functions: FirebaseFunctions
) {
    @Volatile var initialized = false
    /**
     * Single-flight guard for purchases. purchase2 claims it with compareAndSet. It is released on
     * SDK success, on SDK error, on a synchronous exception, and when the waiting coroutine is
     * cancelled.
     */
    val purchaseInProgress = AtomicBoolean(false)

    // Clears the purchase busy flag and resumes the continuation if it is still active.
    private inline fun finishPurchase(
        continuation: CancellableContinuation<Result<Unit>>,
        result: Result<Unit>
    ) {
        // Both SDK callbacks also clear the flag before calling this, so clearing it again here is
        // harmless.
        purchaseInProgress.set(false)
        // The SDK callback can arrive after cancellation or more than once. The isActive check
        // skips those cases, because resuming the continuation twice would throw.
        if (continuation.isActive) {
            // The continuation's type is Result<Unit>, so wrapping in Result.success returns the
            // inner Result to the caller as a value. A failure is therefore returned, not thrown.
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * 查询权限状态（带App Check验证和超时控制）
     * @param logPrefix 日志前缀，用于区分调用来源
     * @return 是否成功获取权限状态
     */
    suspend fun queryEntitlementsWithTimeout(logPrefix: String): Boolean {
        // Despite its name, this only force-refreshes an App Check token and reports whether that
        // worked. The catch also takes TimeoutCancellationException and the caller's own
        // cancellation, so a 10-second timeout or an outer cancel both yield false instead of
        // propagating.
        try {
            // App Check验证，带10秒超时
            withTimeout(10000L) {
                appCheck.getAppCheckToken(true).await()
            }
            debugLog { "[RC][$logPrefix] Firebase认证和App Check验证通过，开始查询订阅状态" }
            return true
        } catch (e: Exception) {
            errorLog(e) { "[RC][$logPrefix] App Check token获取失败" }
            return false
        }
    }

    /**
     * No invokeOnCancellation handler is registered, so cancelling the caller does not stop the
     * SDK request. A late resume on a cancelled continuation is ignored. The PurchasesError code
     * is dropped, and only its message survives.
     */
    suspend fun getCustomerInfo2(): Result<CustomerInfo> =
        suspendCancellableCoroutine { c ->
            Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) = c.resume(Result.success(customerInfo))
                override fun onError(error: PurchasesError) = c.resume(Result.failure(Exception(error.message)))
            })
        }

    suspend fun getOfferings2(): Result<Offerings> =
        suspendCancellableCoroutine { c ->
            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                override fun onReceived(offerings: Offerings) = c.resume(Result.success(offerings))
                override fun onError(error: PurchasesError) = c.resume(Result.failure(Exception(error.message)))
            })
        }

    /**
     * The checks run in a set order: initialized, Activity found, Activity alive, Play Store
     * enabled, and only then the busy flag. Because the flag is claimed last, an early rejection
     * never leaves it set. Every failure uses the same generic string and differs only in
     * recoverable.
     */
    suspend fun purchase2(context: Context, pkg: Package): Result<Unit> {
        if (!initialized) {
            warnLog { "[WARN][\u8d2d\u4e70\u963b\u65ad] SDK\u672a\u521d\u59cb\u5316\uff0c\u53d6\u6d88\u8d2d\u4e70\u6d41\u7a0b package=${pkg.identifier}" }
            return Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false))
        }

        // Unwrap ContextWrapper to find Activity
        var currentContext: Context = context
        var unwrappedActivity: Activity? = null
        // The loop peels wrappers until it reaches an Activity. For example, a ContextThemeWrapper
        // around an Activity yields that Activity on the second pass. An Application context ends
        // at its non-wrapper base context and leaves the result null.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                unwrappedActivity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }

        if (unwrappedActivity == null) {
            warnLog { "[WARN][\u8d2d\u4e70\u963b\u65ad] \u672a\u627e\u5230Activity context=${context::class.java.name} package=${pkg.identifier}" }
            return Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false))
        }

        // 验证Activity是否有效
        if (unwrappedActivity.isFinishing || unwrappedActivity.isDestroyed) {
            warnLog { "[WARN][\u8d2d\u4e70\u963b\u65ad] Activity\u5df2\u7ed3\u675f activity=${unwrappedActivity::class.java.name} package=${pkg.identifier}" }
            return Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false))
        }

        // 验证Google Play Store是否启用
        val isStoreEnabled = try {
            // getApplicationInfo throws when the package is not installed. The catch maps that to
            // false, so a missing store and a disabled store are rejected the same way.
            unwrappedActivity.packageManager.getApplicationInfo("com.android.vending", 0).enabled
        } catch (_: Exception) {
            false
        }
        if (!isStoreEnabled) {
            warnLog { "[WARN][\u8d2d\u4e70\u963b\u65ad] Google Play Store\u672a\u542f\u7528 package=${pkg.identifier}" }
            return Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false))
        }

        // 防重复购买：检查是否正在进行购买
        if (!purchaseInProgress.compareAndSet(false, true)) {
            warnLog { "[WARN][\u8d2d\u4e70\u963b\u65ad] \u6b63\u5728\u8fdb\u884c\u8d2d\u4e70\u65f6\u6536\u5230\u65b0\u7684\u8d2d\u4e70\u8bf7\u6c42 package=${pkg.identifier}" }
            return Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false))
        }

        return suspendCancellableCoroutine { c ->
            c.invokeOnCancellation {
                // Cancelling the caller while the purchase sheet is open releases the flag, so a
                // new purchase can start. If the SDK callback fires afterwards, finishPurchase
                // sees the inactive continuation and does not resume it.
                purchaseInProgress.set(false)
            }

            debugLog { "[PAY] purchase start package=${pkg.identifier}" }

            try {
                val params = PurchaseParams.Builder(unwrappedActivity, pkg).build()

                Purchases.sharedInstance.purchase(params, object : PurchaseCallback {
                    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                        purchaseInProgress.set(false)
                        finishPurchase(c, Result.success(Unit))
                    }

                    override fun onError(
                        error: PurchasesError,
                        userCancelled: Boolean
                    ) {
                        purchaseInProgress.set(false)
                        // userCancelled marks a dismissed sheet, reported with recoverable = true
                        // so callers can tell it apart from a real failure. Only real failures are
                        // logged.
                        if (userCancelled) {
                            finishPurchase(c, Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = true)))
                        } else {
                            errorLog { "[PAY] purchase failed error=${error.code} msg=${error.message}" }
                            finishPurchase(c, Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false)))
                        }
                    }
                })
            } catch (e: Exception) {
                // This catches exceptions thrown synchronously by building PurchaseParams or by
                // starting the purchase. Errors reported later arrive in onError instead. In both
                // cases the flag is released through finishPurchase.
                errorLog(e) { "[PAY] purchase exception package=${pkg.identifier}" }
                finishPurchase(c, Result.failure(SubscriptionException(application.getString(R.string.error_unknown), recoverable = false)))
            }
        }
    }

    /**
     * Returns nothing. The Cloud Function's response is only logged, and every failure, including
     * a timeout or cancellation, is caught and logged, so the caller cannot tell the outcomes
     * apart. The userId sent is the argument as given and is not compared with the signed-in
     * user's uid.
     */
    suspend fun checkSubscription(userId: String) {
        try {
            // 检查userId是否有效，避免使用空值进行查询
            if (userId.isEmpty()) {
                warnLog { "[RC][\u8ba2\u9605\u67e5\u8be2] \u7528\u6237ID\u4e3a\u7a7a\uff0c\u8df3\u8fc7\u8ba2\u9605\u72b6\u6001\u67e5\u8be2" }
                return
            }

            // 专门的Firebase用户认证状态检查
            val currentUser = firebaseAuth.currentUser
            if (currentUser == null) {
                warnLog { "[RC][\u8ba2\u9605\u67e5\u8be2] \u5f53\u524d\u7528\u6237\u672a\u767b\u5f55\uff0c\u65e0\u6cd5\u67e5\u8be2\u8ba2\u9605\u72b6\u6001" }
                return
            }

            debugLog { "[RC][\u8ba2\u9605\u67e5\u8be2] \u5f53\u524d\u8ba4\u8bc1\u7528\u6237: ${currentUser.uid}" }

            // 强制刷新Firebase Auth token确保认证有效
            try {
                // Passing true forces a network refresh of the ID token instead of using a cached
                // one. A failure ends the check before App Check or the function call runs.
                currentUser.getIdToken(true).await()
                debugLog { "[RC][\u8ba2\u9605\u67e5\u8be2] Firebase Auth Token\u5237\u65b0\u6210\u529f" }
            } catch (e: Exception) {
                errorLog(e) { "[RC][\u8ba2\u9605\u67e5\u8be2] Firebase Auth Token\u5237\u65b0\u5931\u8d25" }
                return
            }

            // 验证Firebase Auth和App Check
            if (!queryEntitlementsWithTimeout("\u8ba2\u9605\u67e5\u8be2")) {
                return
            }

            // Firebase Auth和App Check都有效，开始查询Cloud Function
            debugLog { "[RC][\u8ba2\u9605\u67e5\u8be2] \u5f00\u59cb\u67e5\u8be2Cloud Function\u8ba2\u9605\u72b6\u6001" }
            val data = hashMapOf("userId" to userId)
            // The 30-second limit covers the whole callable round trip. On expiry,
            // TimeoutCancellationException is thrown and handled by the outer catch.
            val result: HttpsCallableResult = withTimeout(30_000) {
                functions.getHttpsCallable("queryRevenueCatStatus")
                    .call(data)
                    .await()
            }
            debugLog { "[RC][\u8ba2\u9605\u67e5\u8be2] Cloud Function\u8c03\u7528\u6210\u529f: ${result.data}" }
        } catch (e: Exception) {
            // TimeoutCancellationException is a subclass of CancellationException, so it must be
            // matched first. If the order were swapped, timeouts would be labelled as
            // cancellations.
            val errorType = when (e) {
                is TimeoutCancellationException -> "\u8d85\u65f6"
                is CancellationException -> "\u53d6\u6d88"
                else -> "\u5f02\u5e38"
            }
            errorLog(e) { "[RC][\u8ba2\u9605\u67e5\u8be2] Cloud Function\u8c03\u7528${errorType} userId: $userId" }
        }
    }

    suspend fun restorePurchases2(): Result<CustomerInfo> {
        // This has the same shape as getCustomerInfo2: no cancellation handler, and only the error
        // message is kept on failure.
        return suspendCancellableCoroutine { c ->
            DebugFlags.info { "[RESTORE] start" }
            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) = c.resume(Result.success(customerInfo))
                override fun onError(error: PurchasesError) = c.resume(Result.failure(Exception(error.message)))
            })
        }
    }

        fun getActiveEntitlementIds(info: CustomerInfo?): Set<String> {
            // Returns the keys of the active-entitlements map, or an empty set when info is null.
            return info?.entitlements?.active?.keys ?: emptySet()
        }

        /**
         * Returns true as soon as one active entitlement passes. An empty map gives false without
         * a clock read. When an expiration date exists, the SDK's isActive is also required to
         * agree with that date.
         */
        fun hasActiveEntitlement(customerInfo: CustomerInfo): Boolean {
            val activeEntitlements = customerInfo.entitlements.active
            if (activeEntitlements.isEmpty()) {
                return false
            }

            // 验证每个权益的活跃状态
            val now = Date()
            for (entitlement in activeEntitlements.values) {
                // 基础活跃状态检查
                var isActive = entitlement.isActive

                // 过期日期检查
                val expirationDate = entitlement.expirationDate
                // A null expiration date leaves the decision to isActive alone.
                if (expirationDate != null) {
                    val expirationDateActive = expirationDate.after(now)
                    if (isActive != expirationDateActive) {
                        warnLog { "[WARN][RevenueCat\u72b6\u6001\u5f02\u5e38] isActive\u72b6\u6001\u65b9\u6cd5\u8fd4\u56de${isActive}\uff0c\u4f46\u5b9e\u9645\u8fc7\u671f\u65e5\u671f\u4e3a${expirationDate}\uff0c\u5f53\u524d\u65f6\u95f4:${now}\u3002expirationDateActive=${expirationDateActive}" }
                    }
                    // Example: isActive is true but expirationDate was one hour ago. The mismatch
                    // is logged above, and the entitlement counts as inactive. If isActive is
                    // false with a future date, the result is still false.
                    isActive = isActive && expirationDateActive
                }

                if (isActive) {
                    return true
                }
            }
            return false
        }

        fun logSubscriptionState(info: CustomerInfo?) {
            // Dumps the whole CustomerInfo, then each active entitlement's key, object and main
            // fields, through DebugFlags instead of the local log helpers.
            if (info == null) { DebugFlags.warn { "[CustomerInfo] CustomerInfo\u4e3anull" }; return }
            DebugFlags.info { "[CustomerInfo][\u8be6\u7ec6\u8f93\u51fa]" }
            DebugFlags.info { "[\u539f\u59cbCustomerInfo] ${info}" }
            DebugFlags.info { "[\u6d3b\u8dc3\u8ba2\u9605] ${info.activeSubscriptions}" }
            DebugFlags.info { "[\u672a\u8fc7\u671fNonSubscriptionTransactions] count=${info.nonSubscriptionTransactions.size}" }
            for ((k, e) in info.entitlements.active) {
                DebugFlags.info { "[\u6743\u76caKey] $k" }
                DebugFlags.info { "[\u6743\u76ca\u5bf9\u8c61] ${e}" }
                DebugFlags.info { "[\u6bcf\u4e2aentitlements\u7684\u8be6\u7ec6\u4fe1\u606f] identifier=${e.identifier} isActive=${e.isActive} isSandbox=${e.isSandbox} willRenew=${e.willRenew}" }
                DebugFlags.info { "[\u6bcf\u4e2aentitlements\u7684\u8be6\u7ec6\u4fe1\u606f] product=${e.productIdentifier} periodType=${e.periodType} store=${e.store}" }
                DebugFlags.info { "[\u6bcf\u4e2aentitlements\u7684\u8be6\u7ec6\u4fe1\u606f] expirationDateMillis=${e.expirationDate?.time} unsubscribeDetectedAt=${e.unsubscribeDetectedAt}" }
            }
        }

        /**
         * Fire-and-forget: the function returns before the SDK finishes. The result is only logged
         * in the callback, so callers cannot wait for the identity switch.
         */
        fun logIn2(userId: String) {
            try {
                debugLog { "[RC][\u767b\u5f55] \u8bbe\u7f6eRevenueCat\u7528\u6237ID: $userId" }
                Purchases.sharedInstance.logIn(
                    userId,
                    object : LogInCallback {
                        override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                            debugLog { "[RC][\u767b\u5f55\u6210\u529f] userId: $userId, originalAppUserId: ${customerInfo.originalAppUserId}, created: $created, \u6743\u76ca\u6570: ${customerInfo.entitlements.active.keys}" }
                        }

                        override fun onError(error: PurchasesError) {
                            errorLog { "[RC][\u767b\u5f55\u5931\u8d25] userId: $userId, errorCode: ${error.code}, errorMessage: ${error.underlyingErrorMessage}\uff0c\u53ef\u80fd\u5f71\u54cd\u8ba2\u9605\u6570\u636e\u540c\u6b65" }
                        }
                    }
                )
            } catch (e: Exception) {
                // This catches only exceptions thrown synchronously while starting the call. Login
                // errors reported by the SDK go to onError above.
                errorLog(e) { "[RC][\u767b\u5f55\u5f02\u5e38] userId: $userId\uff0c\u4f46\u7ee7\u7eed\u6267\u884c\u8ba2\u9605\u67e5\u8be2" }
            }
        }

        fun setAppsFlyerId(appsFlyerId: String?) {
            try {
                // A null or empty ID is skipped with a warning and never sent to the SDK.
                if (!appsFlyerId.isNullOrEmpty()) {
                    Purchases.sharedInstance.setAppsflyerID(appsFlyerId)
                    debugLog { "[RC][AppsFlyer] \u5df2\u8bbe\u7f6eAppsFlyer ID\u5230RevenueCat: $appsFlyerId" }
                } else {
                    warnLog { "AppsFlyer ID\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u8bbe\u7f6e\u5230RevenueCat" }
                }
            } catch (e: Exception) {
                errorLog(e) { "[RC][AppsFlyer] \u8bbe\u7f6eAppsFlyer ID\u5931\u8d25: $appsFlyerId" }
            }
        }

        /**
         * Fire-and-forget like logIn2. On success the callback logs the original app user ID that
         * the SDK reports after logout.
         */
        fun logOut2() {
            try {
                debugLog { "[RC][\u767b\u51fa] \u5f00\u59cbRevenueCat\u7528\u6237\u767b\u51fa" }
                val handler = object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        debugLog { "[RC][\u767b\u51fa] RevenueCat\u767b\u51fa\u6210\u529f, \u65b0\u7684\u7528\u6237ID: ${customerInfo.originalAppUserId}" }
                    }
                    override fun onError(error: PurchasesError) {
                        errorLog { "[RC][\u767b\u51fa\u5931\u8d25] RevenueCat\u767b\u51fa\u5931\u8d25: ${error.message}" }
                    }
                }
                Purchases.sharedInstance.logOut(handler)
            } catch (e: Exception) {
                errorLog(e) { "[RC][\u767b\u51fa\u5f02\u5e38] RevenueCat\u767b\u51fa\u5f02\u5e38" }
            }
        }
}
