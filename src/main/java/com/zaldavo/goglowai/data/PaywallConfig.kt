/*
 * Holds the paywall settings decoded from JSON by kotlinx.serialization, with each JSON key mapped
 * to a list of id-tagged config entries. Callers query it through lookup methods that scan a list
 * for the first entry with a matching id, and some of them fall back to another entry when that
 * fails. Converter methods on the nested configs turn raw entries into the models the lookups
 * return, such as Product, RetentionOffer and UpdateSubscriptionOffer. Every property is a val and
 * the methods keep no state, so calls can come in any order.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root payment configuration structure
 * Contains all offering configurations
 */
@Serializable
data class PaywallConfig(
    @SerialName("default") val defaultConfigs: List<DefaultConfig> = emptyList(),
   
    // Credits configs, looked up by id
    val credits: List<CreditsConfig> = emptyList(),
    
    // Update subscription configs, looked up by id (update_subscription)
    @SerialName("update_subscription") val updateSubscription: List<UpdateSubscriptionConfig> = emptyList(),
    
    // Retention offer configs, looked up by id
    @SerialName("retain_pop") val retainPop: List<RetentionOfferConfig> = emptyList(),
    
    // Work unlock configs, looked up by id
    @SerialName("work_unlock") val workUnlock: List<WorkUnlockConfig> = emptyList(),
    
    // Unload retain configs
    @SerialName("unload_retain") val unloadRetain: List<UnloadRetainConfig> = emptyList(),

    @SerialName("points_paywall")
    val pointsPaywall: List<PointsItem> = emptyList(),

    val isNewWay: Boolean = false,
) {
    companion object {
        /**
         * getMiraCredits tries this credits id before it falls back to the first credits entry.
         */
        const val DEFAULT_CREDITS_ID = "mira_credits"
        /**
         * Second fallback in getUpdateSubscriptionOffer, tried after the placement lookup.
         */
        const val DEFAULT_UPDATE_SUBSCRIPTION_ID = "week1499month4999year8999"
    }
    
    /**
     * Get DefaultConfig by id
     */
    fun getDefaultConfig(id: String?): DefaultConfig? {
        // A null id never matches. With duplicate ids, firstOrNull means the earliest entry in the
        // JSON list wins.
        if (id == null) return null
        return defaultConfigs.firstOrNull { it.id == id }
    }
    
    /**
     * Get CreditsConfig by id
     */
    fun getCreditsConfig(id: String?): CreditsConfig? {
        if (id == null) return null
        return credits.firstOrNull { it.id == id }
    }
    
    /**
     * Get creditsItems for specific offering
     */
    fun getCreditsItemsForOffering(id: String?): List<PointsItem> {
        // Gives an empty list both for a null or unknown id and for a config whose items are
        // empty, so callers can't tell these cases apart.
        return getCreditsConfig(id)?.items ?: emptyList()
    }
    
    /**
     * Get Products for specific id
     * @param id The offering id，Used to distinguish different offering
     */
    fun getProductsForOffering(id: String?): List<Product> {
        if (id == null) return emptyList()
        
        // packageUi is a non-null list, so any DefaultConfig match returns here, even when its
        // package_ui is empty. For example, id "x" with an empty package_ui in "default" and an
        // entry in "work_unlock" gives an empty list, not the work-unlock product.
        val productsFromDefault = getDefaultConfig(id)?.packageUi
        if (productsFromDefault != null) {
            return productsFromDefault
        }
        
        // Only reached when no default entry has this id. A matching work-unlock entry becomes a
        // single-item list.
        val workUnlockProduct = getWorkUnlockProductForOffering(id)
        if (workUnlockProduct != null) {
            return listOf(workUnlockProduct)
        }
        
        return emptyList()
    }
    
    /**
     * Get subscription config for specific id
     * @param id The offering id，Used to distinguish different offering
     */
    fun getSubscriptionConfig(id: String?): SubscriptionConfig? {
        // SubscriptionConfig isn't serializable. It is built here on each call from the matching
        // DefaultConfig's two fields.
        return getDefaultConfig(id)?.let {
            SubscriptionConfig(it.isShowUnitPrice, it.packageUi)
        }
    }
    
    /**
     * Get all subscription offering configurations
     * @return id to config mapping
     */
    fun getSubscriptionConfigs(): Map<String, SubscriptionConfig> {
        // Unlike getDefaultConfig, associate keeps the last entry when ids repeat, so the map can
        // disagree with the single-id lookup for duplicated ids.
        return defaultConfigs.associate { config ->
            config.id to SubscriptionConfig(config.isShowUnitPrice, config.packageUi)
        }
    }
    
    /**
     * Get default Mira credits items
     */
    fun getMiraCredits(): List<PointsItem> {
        // Falls back when "mira_credits" is absent or has no items. The first credits entry is
        // then used, and orEmpty covers an empty credits list.
        return getCreditsItemsForOffering(DEFAULT_CREDITS_ID)
            .ifEmpty { credits.firstOrNull()?.items.orEmpty() }
    }
    
    /**
     * Get UpdateSubscriptionConfig by id
     */
    fun getUpdateSubscriptionConfig(id: String?): UpdateSubscriptionConfig? {
        if (id == null) return null
        return updateSubscription.firstOrNull { it.id == id }
    }
    
    /**
     * Get update subscription offer object for specific config id
     */
    fun getUpdateSubscriptionOfferForOffering(id: String?): UpdateSubscriptionOffer? {
        // Returns null when the id is null or unknown. Otherwise it converts the first matching
        // config.
        return getUpdateSubscriptionConfig(id)?.toUpdateSubscriptionOffer()
    }
    
    /**
     * Get update subscription offer object for specific placement
     */
    fun getUpdateSubscriptionOfferForPlacement(placement: String): UpdateSubscriptionOffer? {
        // Any other placement string gives null at once.
        if (placement != "update_subscription") return null
        
        // Looks for an entry whose id is literally "update_subscription", then falls back to the
        // first entry. The result is therefore null only when updateSubscription is empty.
        return updateSubscription.firstOrNull { it.id == placement }
            ?.toUpdateSubscriptionOffer()
            ?: updateSubscription.firstOrNull()?.toUpdateSubscriptionOffer()
    }
    
    /**
     * Get update subscription offer object
     */
    fun getUpdateSubscriptionOffer(): UpdateSubscriptionOffer? {
        // Tries the placement lookup, then the default id, then the first entry. The outcome is
        // null only when updateSubscription has no entries.
        return getUpdateSubscriptionOfferForPlacement("update_subscription")
            ?: getUpdateSubscriptionOfferForOffering(DEFAULT_UPDATE_SUBSCRIPTION_ID)
            ?: updateSubscription.firstOrNull()?.toUpdateSubscriptionOffer()
    }
    
    /**
     * Get RetentionOfferConfig for specific id
     */
    fun getRetentionOfferConfig(id: String?): RetentionOfferConfig? {
        if (id == null) return null
        return retainPop.firstOrNull { it.id == id }
    }
    
    /**
     * Get RetentionOffer for specific id
     * @param id The offering id，Used to distinguish different offering
     */
    fun getRetentionOfferForOffering(id: String?): RetentionOffer? {
        // Same null handling as getRetentionOfferConfig, with a match converted through
        // toRetentionOffer.
        return getRetentionOfferConfig(id)?.toRetentionOffer()
    }
    
    /**
     * Get all RetentionOffer list
     */
    fun getRetentionOffers(): List<RetentionOffer> {
        // Builds a new list on each call, in JSON order, with the config ids dropped.
        return retainPop.map { it.toRetentionOffer() }
    }
    
    /**
     * Get RetentionOffer matching androidPackageIds
     */
    fun getRetentionOffersForPackageIds(androidPackageIds: Set<String>): List<RetentionOffer> {
        // An empty set short-circuits before any conversion work.
        if (androidPackageIds.isEmpty()) return emptyList()
        
        return getRetentionOffers().filter { offer ->
            val androidProductId = offer.androidPackageId
            // Blank Android ids are excluded even if the set contains a blank string. For a set
            // {"", "a"}, an offer with androidPackageId "" is dropped and one with "a" is kept.
            androidProductId.isNotBlank() && androidProductId in androidPackageIds
        }
    }
    
    /**
     * Get WorkUnlockConfig for specific id
     */
    fun getWorkUnlockConfig(id: String?): WorkUnlockConfig? {
        if (id == null) return null
        return workUnlock.firstOrNull { it.id == id }
    }
    
    /**
     * Get Product for specific id
     * @param id The offering id，Used to distinguish different offering
     */
    fun getWorkUnlockProductForOffering(id: String?): Product? {
        // Converts only the first config with this id. The config id doesn't carry over into the
        // Product.
        return getWorkUnlockConfig(id)?.toProduct()
    }
    
    /**
     * Get all Product list
     */
    fun getWorkUnlockProducts(): List<Product> {
        // Converts every entry in list order, and the result carries no ids.
        return workUnlock.map { it.toProduct() }
    }
    
    /**
     * Get Product matching androidPackageIds
     */
    fun getWorkUnlockProductsForPackageIds(androidPackageIds: Set<String>): List<Product> {
        if (androidPackageIds.isEmpty()) return emptyList()
        
        return getWorkUnlockProducts().filter { product ->
            val androidProductId = product.androidPackageId
            // Same rule as the retention filter: a blank androidPackageId never matches, whatever
            // the set contains.
            androidProductId.isNotBlank() && androidProductId in androidPackageIds
        }
    }
    
    /**
     * Get UnloadRetainConfig (select default first)
     */
    fun getUnloadRetainConfig(): UnloadRetainConfig? {
        // isSelectedDefault defaults to true, so an entry without the key counts as selected. The
        // first such entry wins, and only an empty list gives null.
        return unloadRetain.firstOrNull { it.isSelectedDefault }
            ?: unloadRetain.firstOrNull()
    }
    
    /**
     * Check if should show unit price
     * @param id The offering id，Used to distinguish different offering
     */
    fun shouldShowUnitPrice(id: String?): Boolean {
        // A null or unknown id gives true, the same default DefaultConfig uses when
        // is_show_unit_price is absent.
        return getDefaultConfig(id)?.isShowUnitPrice ?: true
    }
    
    /**
     * Check if any config list has content (credits count only when they have items)
     */
    fun hasContent(): Boolean {
        // pointsPaywall and isNewWay are not checked, so a config holding only points_paywall
        // entries reports no content.
        return defaultConfigs.isNotEmpty() || 
               credits.any { it.items?.isNotEmpty() == true } ||
               updateSubscription.isNotEmpty() ||
               retainPop.isNotEmpty() ||
               workUnlock.isNotEmpty() ||
               unloadRetain.isNotEmpty()
    }

    /**
     * An absent position key becomes "right", but an explicit JSON null stays null.
     * textColor, bgColor and colorHex are optional colours; a missing key stays null.
     */
    @Serializable
    data class Badge(
        val type: String? = null,
        val text: String? = null,
        val position: String? = "right",
        val textColor: String? = null,
        val bgColor: String? = null,
        val colorHex: String? = null,
    )

    // Nested config classes of the paywall settings: credits packs, the default
    // package layout and the style of a description text.
    @Serializable
    data class CreditsConfig(
        val id: String = "",
        val items: List<PointsItem> = emptyList()
    )

    /**
     * One "default" entry. package_ui is the product list getProductsForOffering returns for this
     * id.
     */
    @Serializable
    data class DefaultConfig(
        val id: String = "",
        @SerialName("is_show_unit_price") val isShowUnitPrice: Boolean = true,
        @SerialName("package_ui") val packageUi: List<Product> = emptyList()
    )

    /**
     * Absent keys give text_color "default" and empty text.
     */
    @Serializable
    data class DescriptionStyle(
        @SerialName("text_color") val textColor: String = "default",
        val text: String = ""
    )

    /**
     * One entry of a credits config or of points_paywall. Absent numeric keys decode as 0, and
     * badge stays null when absent.
     */
    @Serializable
    data class PointsItem(
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("points_amount")
        val pointsAmount: Int = 0,
        @SerialName("countdown_seconds")
        val countdownSeconds: Int = 0,
        
        val badge: Badge? = null
    )

    /**
     * A display item for a paywall package. Absent keys give priceStrikethrough -1.0,
     * countdownSeconds null, isSelectedDefault true, showType "week" and isShowTotal true.
     */
    @Serializable
    data class Product(
        @SerialName("product_name")
        val productName: String = "",
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("price_strikethrough")
        val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds")
        val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("description_style")
        val descriptionStyle: DescriptionStyle = DescriptionStyle(),
        @SerialName("is_selected_default")
        val isSelectedDefault: Boolean = true,
        val button: String? = null,
        @SerialName("show_type")
        val showType: String = "week",
        @SerialName("is_show_total")
        val isShowTotal: Boolean = true
    )

    /**
     * Has the same fields as RetentionOfferConfig without id, and is produced by toRetentionOffer.
     */
    @Serializable
    data class RetentionOffer(
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("countdown_seconds") val countdownSeconds: Int = 0,
        @SerialName("discount_number") val discountNumber: Int = 0,
        @SerialName("pop_style") val popStyle: String = "normal",
        val title: String = ""
    )


    data class SubscriptionConfig(
        val isShowUnitPrice: Boolean = true,
        val packageUi: List<Product> = emptyList(),
    )

    /**
     * One "retain_pop" entry, looked up by id and then converted for callers.
     */
    @Serializable
    data class RetentionOfferConfig(
        val id: String = "",
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("countdown_seconds")
        val countdownSeconds: Int = 0,
        @SerialName("discount_number")
        val discountNumber: Int = 0,
        @SerialName("pop_style")
        val popStyle: String = "normal",
        val title: String = "",
    ) {
        fun toRetentionOffer(): RetentionOffer {
            // Arguments are positional, so they must follow RetentionOffer's constructor order.
            // Reordering fields in either class would silently swap same-typed values such as the
            // two package id strings.
            return RetentionOffer(
                iOSPackageId,
                androidPackageId,
                countdownSeconds,
                discountNumber,
                popStyle,
                title,
            )
        }
    }

    /**
     * One item of an unload-retain entry's asset list. Absent keys give empty strings and type 0.
     */
    @Serializable
    data class UnloadRetainAsset(
        val url: String = "",
        val cover: String = "",
        val type: Int = 0,
    )

    /**
     * Read from the "unload_retain" list. Unlike Product, isShowTotal defaults to false here, and
     * the asset list comes from the "asset_url" key.
     */
    @Serializable
    data class UnloadRetainConfig(
        val id: String = "",
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("product_name") val productName: String = "",
        @SerialName("price_strikethrough") val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds") val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("is_selected_default") val isSelectedDefault: Boolean = true,
        @SerialName("show_type") val showType: String = "week",
        @SerialName("is_show_total") val isShowTotal: Boolean = false,
        val button: String? = null,
        @SerialName("asset_url") val assets: List<UnloadRetainAsset> = emptyList()
    )

    /**
     * One "update_subscription" entry. Its package_ui holds the upgrade choices.
     */
    @Serializable
    data class UpdateSubscriptionConfig(
        val id: String = "",
        @SerialName("package_ui") val packageUi: List<UpdateSubscriptionPackageUi> = emptyList()
    ) {
        /**
         * Passes id and packageUi through unchanged by name.
         */
        fun toUpdateSubscriptionOffer(): UpdateSubscriptionOffer =
            UpdateSubscriptionOffer(
                id = id,
                packageUi = packageUi
            )
    }


    /**
     * Has the same shape as UpdateSubscriptionConfig and is returned by the update-subscription
     * lookups.
     */
    @Serializable
    data class UpdateSubscriptionOffer(
        val id: String = "",
        @SerialName("package_ui")
        val packageUi: List<UpdateSubscriptionPackageUi> = emptyList()
    )

    /**
     * When the "button" key is absent, the label defaults to "Upgrade Now". Absent ids give empty
     * strings and discountNumber gives 0.
     */
    @Serializable
    data class UpdateSubscriptionPackageUi(
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("discount_number")
        val discountNumber: Int = 0,
        @SerialName("button")
        val button: String = "Upgrade Now"
    )

    // A paywall entry with defaults for every field; toProduct() turns it into a Product.
    @Serializable
    data class WorkUnlockConfig(
        val id: String = "",
        @SerialName("product_name") val productName: String = "",
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("price_strikethrough") val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds") val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("description_style") val descriptionStyle: DescriptionStyle = DescriptionStyle(),
        @SerialName("is_selected_default") val isSelectedDefault: Boolean = true,
        val button: String? = null,
        @SerialName("show_type") val showType: String = "week",
        @SerialName("is_show_total") val isShowTotal: Boolean = true
    ) {
        fun toProduct(): Product {
            // Named arguments keep the mapping correct even if field order changes. Every field
            // but id is carried over, so the Product can't be traced back to its config.
            return Product(
                productName = productName,
                iOSPackageId = iOSPackageId,
                androidPackageId = androidPackageId,
                priceStrikethrough = priceStrikethrough,
                countdownSeconds = countdownSeconds,
                badge = badge,
                descriptionStyle = descriptionStyle,
                isSelectedDefault = isSelectedDefault,
                button = button,
                showType = showType,
                isShowTotal = isShowTotal
            )
        }
    }
}
