/*
 * Resolves the upgrade offer shown to a subscriber and runs purchases and restores through the
 * RevenueCat service, keeping one cached catalog of paywall config, offerings and customer info.
 * refreshCustomerInfo builds that catalog, and getOffering reads it, returning null until a
 * refresh has stored one. purchasePackage and restore only patch customer info into a catalog that
 * already exists. A context passed to configure is used for purchases in place of the application
 * context.
 */
package app.subscription

import android.content.Context

import app.config.RemoteConfigRepository

import com.zaldavo.goglowai.R
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

@Singleton
class SubscriptionPurchaseCoordinatorImpl @Inject constructor(
    private val remoteConfigManager: RemoteConfigRepository,
    private val revenueCatService: RevenueCatService,
    private val subscriptionRepository: SubscriptionRepository2,
    @param:ApplicationContext private val appContext: Context
) : RevenueCatGateway {

    /**
     * Set by refreshCustomerInfo; purchasePackage and restore only update it when it is already
     * non-null.
     */
    private var cachedState: PurchaseCatalog? = null
    /**
     * Replaced by configure and never cleared here; when set, purchases use it instead of
     * appContext.
     */
    private var overrideContext: Context? = null

    override fun getOffering(currentPeriod: PlanPeriod?): UpdateSubscriptionOfferData? {
        val state = cachedState ?: return null
        val offerings = state.offerings ?: return null

        val baseOfferConfig = state.paywallConfig.getUpdateSubscriptionOfferForPlacement(
            "update_subscription"
        ) ?: return null

        // Prefers the offering that is current for the placement, falling back to the offering
        // whose key equals the config's id.
        val targetOffering = offerings.getCurrentOfferingForPlacement(
            "update_subscription"
        ) ?: offerings.all[baseOfferConfig.id] ?: return null

        // The period of an active subscription, when known, takes precedence over the requested one.
        val activePeriod: PlanPeriod =
            state.customerInfo
                ?.activeSubscriptions
                ?.firstNotNullOfOrNull { productId ->
                    offerings.all.values
                        .flatMap { it.availablePackages }
                        .firstOrNull { it.product.id == productId }
                        ?.packageType
                        ?.periodOf()
                        ?.takeIf { it != PlanPeriod.UNKNOWN }
                }
                ?: currentPeriod
                ?: PlanPeriod.UNKNOWN

        val targetPackage = targetOffering.availablePackages
            .takeIf { it.isNotEmpty() }
            ?.let { pkgs ->
                if (activePeriod != PlanPeriod.UNKNOWN) {
                    // Falls back to the first package when none has the active period; for
                    // example, an active MONTH with packages [WEEKLY, ANNUAL] picks WEEKLY.
                    pkgs.firstOrNull { it.packageType.periodOf() == activePeriod } ?: pkgs.first()
                } else {
                    pkgs.first()
                }
            } ?: return null

        val resolvedUi = baseOfferConfig.packageUi
            .takeIf { it.isNotEmpty() }
            ?.run {
                // The UI entry is chosen by exact product id first. Next comes an entry whose
                // joined Android and iOS ids name the active period (for example, "pro_yearly
                // pro_annual" gives YEAR). Last comes the first entry.
                firstOrNull { it.androidPackageId == targetPackage.product.id }
                    ?: firstOrNull { ui ->
                        val text = listOf(ui.androidPackageId, ui.iOSPackageId).joinToString(" ").lowercase()
                        text.periodFromText() == activePeriod
                    }
                    ?: firstOrNull()
            } ?: return null

        // The price shows the weekly equivalent when pricePerWeek returns one, otherwise the
        // package's full price.
        return UpdateSubscriptionOfferData(
            discountNumber = resolvedUi.discountNumber,
            buttonText = resolvedUi.button.ifBlank { "Upgrade Now" },
            priceText = targetPackage.product.pricePerWeek()?.formatted
                ?: targetPackage.product.price.formatted,
            billingPeriod = when (targetPackage.packageType) {
                PackageType.ANNUAL -> "year"
                PackageType.WEEKLY -> "week"
                PackageType.MONTHLY -> "month"
                else -> "period"
            },
            targetPackage = targetPackage
        )
    }

    /**
     * The refresh and sync launches are not awaited, so Success returns before they finish; the
     * fresh customer info is fetched once and folded into the cache.
     */
    override suspend fun purchasePackage(packageToPurchase: Package): PurchaseResult {
        return revenueCatService.purchase2(
            overrideContext ?: appContext,
            packageToPurchase
        ).fold(
            onSuccess = {
                val latestInfo = revenueCatService.getCustomerInfo2().getOrNull()
                subscriptionRepository.scope.launch {
                    subscriptionRepository.refreshSubscription()
                }
                // The server records the new membership in the user document (UpdateSubscriptionStatusLambda).
                subscriptionRepository.scope.launch {
                    subscriptionRepository.syncWithRetry(2, 3000L)
                }
                cachedState = cachedState?.let { state -> latestInfo?.let { state.withCustomerInfo(it) } ?: state }
                PurchaseResult.Success(latestInfo)
            },
            onFailure = { throwable ->
                if (throwable is SubscriptionException && throwable.recoverable) {
                    PurchaseResult.UserCancelled
                } else {
                    PurchaseResult.Failure(throwable.message ?: appContext.getString(R.string.purchase_failed_retry))
                }
            }
        )
    }

    /**
     * Fetch failures do not throw: each becomes a null field, and error carries the offerings
     * message ahead of the customer one.
     */
    override suspend fun refreshCustomerInfo(): PurchaseCatalog {
        val paywall = remoteConfigManager.paywall.value
        val offeringsResult = revenueCatService.getOfferings2()
        val customerResult = revenueCatService.getCustomerInfo2()

        val snapshot = PurchaseCatalog(
            paywallConfig = paywall,
            offerings = offeringsResult.getOrNull(),
            customerInfo = customerResult.getOrNull(),
            error = offeringsResult.exceptionOrNull()?.message ?: customerResult.exceptionOrNull()?.message
        )

        // Replaces the cache wholesale, so later getOffering calls read this snapshot.
        cachedState = snapshot
        return snapshot
    }

    override fun configure(context: Context) {
        overrideContext = context
    }

    /**
     * On success, swaps the customer info into an existing cache; with no cache, nothing is
     * stored.
     */
    override suspend fun restore(): PurchaseResult {
        return revenueCatService.restorePurchases2().fold(
            onSuccess = { info ->
                cachedState = cachedState?.copy(customerInfo = info)
                PurchaseResult.Success(info)
            },
            onFailure = { error ->
                PurchaseResult.Failure(appContext.getString(R.string.subscription_status_check_failed, error.message ?: "Unknown error"))
            }
        )
    }

    /**
     * UNKNOWN means no period preference to getOffering.
     */
    private fun PackageType.periodOf(): PlanPeriod = when (this) {
        PackageType.WEEKLY -> PlanPeriod.WEEK
        PackageType.MONTHLY -> PlanPeriod.MONTH
        PackageType.ANNUAL -> PlanPeriod.YEAR
        else -> PlanPeriod.UNKNOWN
    }

    /**
     * Checks run week, then month, then year on lowercased text, so text naming both week and year
     * resolves to WEEK.
     */
    private fun String.periodFromText(): PlanPeriod = when {
        contains("weekly") || contains("week") -> PlanPeriod.WEEK
        contains("monthly") || contains("month") -> PlanPeriod.MONTH
        contains("yearly") || contains("annual") || contains("year") -> PlanPeriod.YEAR
        else -> PlanPeriod.UNKNOWN
    }
}
