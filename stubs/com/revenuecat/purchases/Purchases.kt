// Stand-in for RevenueCat's Purchases. The SDK can do nothing here without Google Play's billing service and
// RevenueCat's backend, so: offerings come from the data file revenuecat-offerings.json on the class path;
// a customer starts without entitlements; a purchase answers unpaid (a STORE_PROBLEM error, which is not a
// user cancel); a restore finds only what this process bought. Only a test may make the store take payment,
// through Purchases.setPaidForTest. Customers live in memory; callbacks run on the main looper.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.ads.events.AdTracker
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import org.json.JSONObject
import java.util.Date
import java.util.UUID

class Purchases private constructor(appUserID: String?) {
    val adTracker = AdTracker()
    private val main = Handler(Looper.getMainLooper())
    private val customers = mutableMapOf<String, Customer>()
    private var appUserID = appUserID ?: anonymousId()
    private var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
    private var offerings: Offerings? = null

    /** What the store knows of one app user: subscriptions (entitlement id to grant) and one-time purchases. */
    private class Customer(val firstSeen: Date) {
        val subscriptions = linkedMapOf<String, Grant>()
        val transactions = mutableListOf<StoreTransaction>()
    }

    private class Grant(val product: StoreProduct, val purchaseDate: Date, val expirationDate: Date, val trial: Boolean)

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        main.post {
            val result = offerings ?: runCatching { readOfferings() }.onSuccess { offerings = it }
                .getOrElse { e ->
                    callback.onError(PurchasesError(PurchasesErrorCode.CONFIGURATION_ERROR, e.message))
                    return@post
                }
            callback.onReceived(result)
        }
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        main.post { callback.onReceived(customerInfo()) }
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        main.post {
            val entitlementId = paidEntitlementForTest
            if (entitlementId == null) {
                callback.onError(PurchasesError(PurchasesErrorCode.STORE_PROBLEM, "Billing service unavailable on device."), false)
                return@post
            }
            val product = purchaseParams.packageToPurchase.product
            val now = Date()
            val transaction = StoreTransaction(listOf(product.id))
            val customer = customer()
            if (product.type == ProductType.INAPP) {
                customer.transactions += transaction
            } else {
                val freePhase = product.defaultOption?.freePhase
                val days = (freePhase?.billingPeriod ?: product.period)?.days ?: 0.0
                val expiration = Date(now.time + (days * 86_400_000L).toLong())
                customer.subscriptions[entitlementId] = Grant(product, now, expiration, freePhase != null)
            }
            val info = customerInfo()
            callback.onCompleted(transaction, info)
            updatedCustomerInfoListener?.onReceived(info)
        }
    }

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        main.post {
            val created = newAppUserID !in customers
            switchUser(newAppUserID)
            callback.onReceived(customerInfo(), created)
        }
    }

    fun logOut(callback: ReceiveCustomerInfoCallback) {
        // Logging out always succeeds and switches to a fresh anonymous id, even when the user is
        // already anonymous, a case RevenueCat answers with an error.
        main.post {
            switchUser(anonymousId())
            callback.onReceived(customerInfo())
        }
    }

    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        updatedCustomerInfoListener = listener
    }

    /**
     * This and setFirebaseAppInstanceID only log the attribute, where RevenueCat stores such
     * attributes for the customer on its backend.
     */
    fun setAppsflyerID(appsflyerID: String?) {
        Log.d(TAG, "attribute appsflyerId=$appsflyerID")
    }

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) {
        Log.d(TAG, "attribute firebaseAppInstanceId=$firebaseAppInstanceID")
    }

    private fun switchUser(id: String) {
        if (id == appUserID) return
        appUserID = id
        updatedCustomerInfoListener?.onReceived(customerInfo())
    }

    private fun customer(): Customer = customers.getOrPut(appUserID) { Customer(Date()) }

    private fun customerInfo(): CustomerInfo {
        val customer = customer()
        val now = Date()
        // Every entitlement reports willRenew, isSandbox and the Play Store whatever was bought,
        // and a grant never renews: once its expiration passes it stays listed but inactive, where
        // RevenueCat would follow the store's renewals.
        val entitlements = customer.subscriptions.mapValues { (id, grant) ->
            EntitlementInfo(
                identifier = id,
                isActive = grant.expirationDate.after(now),
                willRenew = true,
                periodType = if (grant.trial) PeriodType.TRIAL else PeriodType.NORMAL,
                latestPurchaseDate = grant.purchaseDate,
                originalPurchaseDate = grant.purchaseDate,
                expirationDate = grant.expirationDate,
                store = Store.PLAY_STORE,
                productIdentifier = grant.product.id,
                productPlanIdentifier = grant.product.id.substringAfter(':', "").ifEmpty { null },
                isSandbox = true,
                unsubscribeDetectedAt = null,
                billingIssueDetectedAt = null,
                ownershipType = OwnershipType.PURCHASED,
            )
        }
        return CustomerInfo(
            originalAppUserId = appUserID,
            entitlements = EntitlementInfos(entitlements),
            activeSubscriptions = entitlements.values.filter { it.isActive }.map { it.productIdentifier }.toSet(),
            nonSubscriptionTransactions = customer.transactions.toList(),
            requestDate = now,
            firstSeen = customer.firstSeen,
            managementURL = null,
        )
    }

    companion object {
        private const val TAG = "RevenueCatStandIn"
        private var instance: Purchases? = null

        /** Set only by [setPaidForTest]: while set, the store takes payment and grants this entitlement. */
        @Volatile
        private var paidEntitlementForTest: String? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        /**
         * Each configure builds a new instance, so the customers and purchases recorded by an
         * earlier one are lost.
         */
        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserID).also { instance = it }

        /**
         * TEST ONLY; app code never calls this. With an entitlement id, the stand-in store takes payment:
         * a purchase completes, a subscription grants [entitlementId] for its period (its free trial if it
         * has one) and a one-time product is recorded. With null (the default) every purchase answers unpaid.
         */
        @VisibleForTesting
        @JvmStatic
        fun setPaidForTest(entitlementId: String?) {
            paidEntitlementForTest = entitlementId
        }

        /**
         * RevenueCat's backend as the app's server reads it (its subscriber lookup): the entitlements active now
         * for [appUserID], none for a user the store never saw. Only the Cloud Functions stand-in calls this.
         */
        @JvmStatic
        fun activeEntitlementsOnServer(appUserID: String): Set<String> {
            val customer = instance?.customers?.get(appUserID) ?: return emptySet()
            val now = Date()
            return customer.subscriptions.filterValues { it.expirationDate.after(now) }.keys.toSet()
        }

        private fun anonymousId() = "anonymous:" + UUID.randomUUID()

        /** Reads the offerings data file (its format is described in the file). */
        private fun readOfferings(): Offerings {
            val text = Purchases::class.java.getResourceAsStream("/revenuecat-offerings.json")
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("revenuecat-offerings.json is not on the class path")
            val root = JSONObject(text)
            val list = root.getJSONArray("offerings")
            val all = linkedMapOf<String, Offering>()
            for (i in 0 until list.length()) {
                val o = list.getJSONObject(i)
                val packages = o.getJSONArray("packages")
                val metadata = o.optJSONObject("metadata")
                all[o.getString("identifier")] = Offering(
                    identifier = o.getString("identifier"),
                    serverDescription = o.optString("description"),
                    metadata = metadata?.keys()?.asSequence()?.associateWith { metadata.get(it) } ?: emptyMap(),
                    availablePackages = (0 until packages.length()).map { readPackage(packages.getJSONObject(it)) },
                )
            }
            val placements = root.optJSONObject("placements")
            return Offerings(
                current = all[root.optString("current")],
                all = all,
                placements = placements?.keys()?.asSequence()?.associateWith { placements.getString(it) } ?: emptyMap(),
            )
        }

        private fun readPackage(p: JSONObject): Package {
            val currency = p.getString("currency")
            val price = Price.of(p.getLong("priceMicros"), currency)
            val period = p.optString("period").ifEmpty { null }?.let { Period.parse(it) }
            val option = period?.let { full ->
                val trial = p.optString("freeTrial").ifEmpty { null }
                SubscriptionOption(
                    listOfNotNull(trial?.let { PricingPhase(Period.parse(it), Price.of(0L, currency)) }, PricingPhase(full, price))
                )
            }
            val product = StoreProduct(
                id = p.getString("productId"),
                title = p.getString("title"),
                type = ProductType.valueOf(p.getString("productType")),
                price = price,
                period = period,
                defaultOption = option,
            )
            return Package(p.getString("identifier"), PackageType.valueOf(p.getString("packageType")), product)
        }
    }
}
