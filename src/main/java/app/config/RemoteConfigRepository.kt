/*
 * Keeps the app's remote configuration as an observable RemoteConfigSnapshot. A snapshot is built
 * from the built-in defaults map at construction. fetchRemoteConfig rebuilds it from the Firebase
 * Remote Config values, once before the network fetch and again after a successful one. Blank
 * remote values fall back to the matching default JSON. Each key has its own parse helper that
 * catches errors and returns an empty, default or earlier value. applyConfig is the only writer of
 * the snapshot flow and of the paywall, not-show and retain flows copied from it, and status
 * follows the fetch from Idle to Loading and then to Loaded or Error.
 */
package app.config

import logging.DebugFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.config.RewardAdConfig
import com.zaldavo.goglowai.data.GuideTypeConfig
import com.zaldavo.goglowai.data.GuideTypeConfigParser
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.data.PaywallConfigParser
import android.os.Build
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * One instance is shared through injection, so the fetch gate and the flows below are shared by
 * every caller.
 */
@Singleton
class RemoteConfigRepository @Inject constructor() {
    /**
     * The application instance is read on first use, not when the repository is constructed; every
     * package-info and analytics call goes through it.
     */
    private val app = lazy { MiraApplication.instance }

    /**
     * Written once by fetchRemoteConfig and read back on later calls; volatile makes a write on
     * one thread visible to a read on another.
     */
    @Volatile
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Flips to true on the first fetchRemoteConfig call or in markFetchFailed and is never reset,
     * so later fetch calls return at once, even after a failure.
     */
    private val fetchStarted = AtomicBoolean(false)
    /**
     * Makes sure the fetch settings and defaults are pushed to Remote Config only once.
     */
    private val defaultsSet = AtomicBoolean(false)
    /**
     * Unknown keys are ignored, so extra fields in a remote JSON object don't make the
     * RewardAdConfig decode throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Keys are the remote parameter names. Values are raw JSON or plain strings; they are handed
     * to setDefaultsAsync and also used locally whenever a fetched value is blank. This map and
     * json must be declared above configState, because property initializers run in declaration
     * order and the parse helpers read both.
     */
    private val defaults: Map<String, String> = mapOf(
        "paywall_offering_id" to "promo",
        "paywall_entitlement_key" to "premium",
        "not_show_version" to """{
  "iOS_not_show_version": "2.0.0",
  "Android_not_show_version": 100
}""",
        "not_show_retain_version" to """{
  "iOS_not_show_version": "2.0.3",
  "Android_not_show_version": "2.0.3"
}""",
        "ai_function_prompt" to """{
  "ai_hair": "保持图1主体人物及其面部特征，将其发型替换为图2中的发型、发色替换为图3的颜色",
  "ai_outfit": "将图1的人物主体穿上图2图3图4图5图6所有的服饰和装饰",
  "ai_makeup": "图1的人物主体面部妆容完全参考图2的面部妆容生成，其他部分保持图1不变",
  "ai_makeup_suggestion": "根据图片人物主体的特征推荐其合适的妆容，其他部分保持不变"
}""",
        "reward_ad_config" to """{
  "enabled": true,
  "rewarded_ad_id_ios": "YOUR_REWARDED_AD_UNIT_ID_IOS",
  "rewarded_ad_id_android": "YOUR_REWARDED_AD_UNIT_ID_ANDROID",
  "reward_coin_amount": 20,
  "daily_reward_limit": 20
}""",
        "guide_type" to """{
  "type": "function2information",
  "gender": [
    "male",
    "female",
    "other"
  ],
  "age": [
    "18-25",
    "26-35",
    "36-45",
    "45+"
  ],
  "interests": [
    {
      "title": "Film Triptych",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/30580c85-2394-45df-af62-6e08a80293af/adopted_20260306045453_0.png"
    },
    {
      "title": "Birthday Trend",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/54f4d439-c278-41ac-972a-2417a74c58a4/adopted_20260313033653_0.png"
    },
    {
      "title": "Nightwing Dance",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/dc79d5b5-48e5-44e0-aef9-df9d2c453839/cover_1773279724.jpg"
    },
    {
      "title": "Couple Photo",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/c6602c98-f228-4619-a6bb-0af6476561c6/adopted_20260312091800_0.png"
    },
    {
      "title": "Prank",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/d8047304-fec0-417a-ad9c-79a91bca31c0/cover_1770096344.jpg"
    },
    {
      "title": "AI Hair",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/faaa5c9e-bfa3-4813-8870-27172943dd8e/adopted_20260225081415_0.jpg"
    },
    {
      "title": "AI Outfit",
      "url": "https://assets.example/cdn-cgi/image/width=1280/templates/41fc8b69-175d-4eb7-8a56-cb79643ee004/adopted_20260203050130_0.png"
    }
  ],
  "user_source": [
    "Facebook",
    "Instagram",
    "TikTok",
    "Friend's Introduction",
    "Others"
  ]
}""",
        "rc_offering_ui" to """{
  "default": [
    {
      "id": "week799month2499year4999",
      "is_show_unit_price": true,
      "package_ui": [
        {
          "iOS_package_id": "",
          "Android_package_id": "mira_subscription_1:mira-subscription-yearly4999",
          "product_name": "Yearly PRO",
          "countdown_seconds": 43200,
          "badge": {
            "type": "yellow",
            "text": "Save 90% ",
            "position": "left"
          },
          "is_selected_default": true,
          "show_type": "week",
          "is_show_total": false,
          "button": "Continue"
        },
        {
          "iOS_package_id": "mira_monthly_2499",
          "Android_package_id": "mira_subscription:mira-monthly-2499",
          "product_name": "Monthly",
          "countdown_seconds": 0,
          "badge": {
            "type": "null",
            "text": "",
            "position": "left"
          },
          "is_selected_default": false,
          "show_type": "week",
          "is_show_total": false,
          "button": "Continue"
        },
        {
          "iOS_package_id": "mira_weekly_799",
          "Android_package_id": "mira_subscription:mira-weekly-799",
          "product_name": "Weekly",
          "countdown_seconds": null,
          "badge": {
            "type": "null",
            "text": "null",
            "position": "left"
          },
          "is_selected_default": false,
          "show_type": "week",
          "is_show_total": false,
          "button": "Continue"
        }
      ]
    }
  ],
  "credits": [
    {
      "id": "mira_credits",
      "items": [
        {
          "iOS_package_id": "mira_credits_2099",
          "Android_package_id": "mira_credits_2099",
          "points_amount": 2000,
          "countdown_seconds": 86400,
          "badge": {
            "type": "yellow",
            "text": "限时优惠",
            "position": "left"
          }
        },
        {
          "iOS_package_id": "mira_credits_1299",
          "Android_package_id": "mira_credits_1299",
          "points_amount": 1000,
          "countdown_seconds": 86400,
          "badge": {
            "type": "yellow",
            "text": "限时优惠",
            "position": "right"
          }
        },
        {
          "iOS_package_id": "mira_credits_799",
          "Android_package_id": "mira_credits_799",
          "points_amount": 500,
          "countdown_seconds": 86400,
          "badge": {
            "type": "red",
            "text": "限时优惠",
            "position": "middle"
          }
        }
      ]
    }
  ],
  "update_subscription": [
    {
      "id": "week1499month4999year8999",
      "package_ui": [
        {
          "iOS_package_id": "mira_weekly_1499",
          "Android_package_id": "mira_subscription:mira-weekly-1499",
          "discount_number": 30,
          "button": "Unlock"
        },
        {
          "iOS_package_id": "mira_monthly_4999",
          "Android_package_id": "mira_subscription:mira-monthly-4999",
          "discount_number": 50,
          "button": "Unlock"
        },
        {
          "iOS_package_id": "mira_yearly_8999",
          "Android_package_id": "mira_subscription:mira-yearly-8999",
          "discount_number": 40,
          "button": "Unlock"
        }
      ]
    }
  ],
  "retain_pop": [
    {
      "id": "mira_retain_subscription",
      "iOS_package_id": "discount_mira_yearly_3099",
      "Android_package_id": "mira_subscription_discount:discount-mira-yearly-3099",
      "countdown_seconds": 600,
      "discount_number": 95,
      "pop_style": "Christmas",
      "title": "3-Days Trial"
    }
  ],
  "work_unlock": [
    {
      "id": "year4999",
      "iOS_package_id": "mira_yearly_3099",
      "Android_package_id": "mira_subscription_1:mira-subscription-yearly4999",
      "product_name": "Yearly",
      "price_strikethrough": -1,
      "countdown_seconds": 43200,
      "badge": {
        "type": "yellow",
        "text": "Great Value",
        "position": "left"
      },
      "is_selected_default": true,
      "show_type": "week",
      "is_show_total": false,
      "button": "Unlock"
    }
  ],
  "unload_retain": [
    {
      "id": "mira_retain_subscription",
      "iOS_package_id": "mira_weekly_1999_retain",
      "Android_package_id": "goglow_subscription:goglow-weekly-1999",
      "product_name": "3-Days Trial",
      "price_strikethrough": -1,
      "countdown_seconds": 43200,
      "badge": {
        "type": "yellow",
        "text": "Great Value",
        "position": "left"
      },
      "is_selected_default": true,
      "show_type": "week",
      "is_show_total": false,
      "button": "Unlock",
      "asset_url": [
        {
          "url": "https://assets.example/cdn-cgi/image/width=1280/templates/e241b625-c175-4100-a857-5f384e6b3803/adopted_20260511082258_0.png",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/e241b625-c175-4100-a857-5f384e6b3803/adopted_20260511082258_0.png",
          "type": 0
        },
        {
          "url": "https://assets.example/cdn-cgi/image/width=1280/templates/97ec595e-381a-44ee-97ac-9a137baf451d/adopted_20260430053653_0.png",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/97ec595e-381a-44ee-97ac-9a137baf451d/adopted_20260430053653_0.png",
          "type": 0
        },
        {
          "url": "https://assets.example/cdn-cgi/image/width=1280/templates/97ec595e-381a-44ee-97ac-9a137baf451d/adopted_20260430053653_0.png",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/97ec595e-381a-44ee-97ac-9a137baf451d/adopted_20260430053653_0.png",
          "type": 0
        },
        {
          "url": "https://assets.example/templates/6c6f222b-d140-4879-8ab7-e650f18d1f92/output_2cc868ea-8ac7-4184-9e2a-c2d2fe0d4d36.mp4",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/6c6f222b-d140-4879-8ab7-e650f18d1f92/cover_1780906748.jpg",
          "type": 1
        },
        {
          "url": "https://assets.example/cdn-cgi/image/width=1280/templates/e47063aa-8384-4676-8543-4bac6fef138c/adopted_20260527072016_0.png",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/e47063aa-8384-4676-8543-4bac6fef138c/adopted_20260527072016_0.png",
          "type": 0
        },
        {
          "url": "https://assets.example/templates/d7857994-9d44-4aa0-a8be-e7ca7889e258/output_bccbf7bc-56e7-4e4b-8fb8-8ca10589abc0.mp4",
          "cover": "https://assets.example/cdn-cgi/image/width=1280/templates/d7857994-9d44-4aa0-a8be-e7ca7889e258/cover_1780888697.jpg",
          "type": 1
        }
      ]
    }
  ]
}"""
    )

    /**
     * The starting snapshot is built only from the defaults. isFeatureEnabled starts false and
     * isShowRetainEnabled starts true until the first loadConfig, and a null lastUpdatedAt marks a
     * snapshot that no successful fetch has produced.
     */
    private val configState = MutableStateFlow(
        RemoteConfigSnapshot(
            paywallConfig = parsePaywallConfig(defaults["rc_offering_ui"].orEmpty()),
            guideTypeConfig = parseGuideTypeConfig(defaults["guide_type"].orEmpty()),
            rewardAdConfig = parseRewardAdConfig(defaults["reward_ad_config"].orEmpty()),
            aiFunctionPromptConfig = parseAiFunctionPrompts(defaults["ai_function_prompt"].orEmpty()),
            offeringId = defaults["paywall_offering_id"].orEmpty().ifBlank { "promo" },
            entitlementKey = defaults["paywall_entitlement_key"].orEmpty().ifBlank { "premium" },
            isFeatureEnabled = false,
            isShowRetainEnabled = true,
            lastUpdatedAt = null
        )
    )
    val config: StateFlow<RemoteConfigSnapshot> = configState

    /**
     * Life cycle of the fetch: Idle until fetchRemoteConfig, Loading while the network request
     * runs, then Loaded or Error. markFetchFailed can also set Error.
     */
    sealed class ConfigState {
        data object Idle : ConfigState()
        data object Loading : ConfigState()
        data object Loaded : ConfigState()
        data object Error : ConfigState()
    }

    /**
     * Set directly by fetchRemoteConfig and markFetchFailed, not by applyConfig.
     */
    private val statusState = MutableStateFlow<ConfigState>(ConfigState.Idle)
    val status: StateFlow<ConfigState> = statusState
    /**
     * These three are seeded from the starting snapshot, so they must come after configState.
     * applyConfig then keeps them in step with each new snapshot.
     */
    private val paywallState = MutableStateFlow(configState.value.paywallConfig)
    val paywall: StateFlow<PaywallConfig> = paywallState
    private val notShowState = MutableStateFlow(configState.value.isFeatureEnabled)
    val notShowVersion: StateFlow<Boolean> = notShowState
    private val notShowRetainState = MutableStateFlow(configState.value.isShowRetainEnabled)
    val notShowRetain: StateFlow<Boolean> = notShowRetainState

    val currentConfig: RemoteConfigSnapshot
        get() = config.value

    /**
     * Looks up the merged prompt map by key (for example "ai_hair") and returns null for a missing
     * key or a blank prompt.
     */
    fun getPrompt(taskType: String): String? {
        return currentConfig.aiFunctionPromptConfig[taskType]?.takeIf { it.isNotBlank() }
    }

    /**
     * Unchecked cast of the lazily read instance; every use of this property is inside a try or
     * runCatching.
     */
    private val application: MiraApplication
        get() = app.value as MiraApplication

    /**
     * Used only for the not_show_version check, which compares it for equality with the remote
     * integer.
     */
    private val appVersionCode: Int
        get() {
            return try {
                val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // longVersionCode holds the version code in its low 32 bits and
                    // versionCodeMajor in its high bits; toInt keeps only the low 32 bits.
                    packageInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "Failed to get version code: ${e.message}", e)
                // Any lookup failure gives 1, which matches the default config value of 100 only
                // if that value is changed.
                1
            }
        }

    /**
     * Used only for the not_show_retain_version check; a null name or a failed lookup gives
     * "1.0.0".
     */
    private val appVersionName: String
        get() {
            return try {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: "1.0.0"
            } catch (e: Exception) {
                Log.e("MiraLog", "Failed to get version name: ${e.message}", e)
                "1.0.0"
            }
        }

    companion object {
        /**
         * Compares dotted versions number by number, padding the shorter one with zeros and
         * treating any non-numeric part as 0. Example: "2.0.10" against "2.0.3" gives [2,0,10]
         * against [2,0,3], and 10 > 3 returns 1. "2.0" against "2.0.0" returns 0, and "2.0.3-beta"
         * reads as [2,0,0].
         */
        private fun compareVersions(v1: String, v2: String): Int {
            val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
            val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }
            val maxLength = maxOf(parts1.size, parts2.size)
            for (i in 0 until maxLength) {
                val part1 = parts1.getOrElse(i) { 0 }
                val part2 = parts2.getOrElse(i) { 0 }
                if (part1 < part2) return -1
                if (part1 > part2) return 1
            }
            return 0
        }
    }

    /**
     * Reads every key from the given Remote Config instance and builds a full snapshot. A blank
     * string, which Remote Config returns for an unset key, is replaced by the local default. Both
     * version flags fall back to the current snapshot's value if their JSON can't be read.
     */
    private fun loadConfig(firebaseConfig: FirebaseRemoteConfig, lastUpdatedAt: Long?): RemoteConfigSnapshot {
        val rawPaywallOfferingId = firebaseConfig.getString("paywall_offering_id")
        val rawPaywallEntitlementKey = firebaseConfig.getString("paywall_entitlement_key")
        val rawPaywallConfig = firebaseConfig.getString("rc_offering_ui")
        val rawGuideType = firebaseConfig.getString("guide_type")
        val rawRewardAdConfig = firebaseConfig.getString("reward_ad_config")
        val rawAiFunctionPrompt = firebaseConfig.getString("ai_function_prompt")
        val rawNotShowVersion = firebaseConfig.getString("not_show_version")
        val rawNotShowRetainVersion = firebaseConfig.getString("not_show_retain_version")

        // These two plain-string keys fall back to fixed literals rather than to the defaults map,
        // though the literals equal the map entries.
        val paywallOfferingId = rawPaywallOfferingId.ifBlank { "promo" }
        val paywallEntitlementKey = rawPaywallEntitlementKey.ifBlank { "premium" }
        // Filling blanks here means the parse helpers below get the built-in JSON whenever the
        // remote value is empty.
        val paywallConfigJson = rawPaywallConfig.ifBlank { defaults["rc_offering_ui"] ?: "" }
        val guideTypeJson = rawGuideType.ifBlank { defaults["guide_type"] ?: "" }
        val rewardAdConfigJson = rawRewardAdConfig.ifBlank { defaults["reward_ad_config"] ?: "" }
        val aiFunctionPromptJson = rawAiFunctionPrompt.ifBlank { defaults["ai_function_prompt"] ?: "" }
        val notShowVersionJson = rawNotShowVersion.ifBlank { defaults["not_show_version"] ?: "" }
        val notShowRetainVersionJson = rawNotShowRetainVersion.ifBlank { defaults["not_show_retain_version"] ?: "" }

        val paywallConfig = parsePaywallConfig(paywallConfigJson)
        val guideTypeConfig = parseGuideTypeConfig(guideTypeJson)
        val rewardAdConfig = parseRewardAdConfig(rewardAdConfigJson)
        val aiFunctionPromptConfig = parseAiFunctionPrompts(aiFunctionPromptJson)

        // True only when the app's version code equals Android_not_show_version. With the default
        // JSON the value is 100, so only a build with version code 100 gets true.
        val isFeatureEnabled = try {
            // A blank value or the exact text "{}" skips parsing and gives true; any other object
            // is decoded.
            if (notShowVersionJson.isNotBlank() && notShowVersionJson != "{}") {
                val config = json.decodeFromString<Map<String, JsonElement>>(notShowVersionJson)
                // intOrNull accepts a number or a numeric string; a missing key, null or a
                // non-integer string such as "2.0.0" falls back to 100. A nested object or array
                // makes jsonPrimitive throw, which lands in the catch.
                val configVersion = config["Android_not_show_version"]?.jsonPrimitive?.intOrNull ?: 100
                val currentVersion = appVersionCode
                val enabled = currentVersion == configVersion
                DebugFlags.log { "not_show_version: current=$currentVersion, config=$configVersion, enabled=$enabled" }
                enabled
            } else {
                DebugFlags.log { "not_show_version is empty, enabled by default" }
                true
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "Failed to parse not_show_version: ${e.message}", e)
            // On a decode error the flag keeps its value from the current snapshot, which is false
            // before any load.
            configState.value.isFeatureEnabled
        }

        // True while the app's version name is strictly lower than Android_not_show_version. With
        // the default "2.0.3", app "2.0.2" gives -1 and true, while "2.0.3" gives 0 and false.
        val isShowRetainEnabled = try {
            if (notShowRetainVersionJson.isNotBlank() && notShowRetainVersionJson != "{}") {
                val retainConfig = json.decodeFromString<Map<String, JsonElement>>(notShowRetainVersionJson)
                // content turns a numeric value into its text, so a remote 3 is compared as "3".
                val configVersion = retainConfig["Android_not_show_version"]?.jsonPrimitive?.content ?: "2.0.3"
                val currentVersion = appVersionName
                val enabled = compareVersions(currentVersion, configVersion) < 0
                DebugFlags.log { "not_show_retain_version: current=$currentVersion, config=$configVersion, enabled=$enabled" }
                enabled
            } else {
                DebugFlags.log { "not_show_retain_version is empty, enabled by default" }
                true
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "Failed to parse not_show_retain_version: ${e.message}", e)
            // Keeps the earlier retain flag on a decode error.
            configState.value.isShowRetainEnabled
        }

        return RemoteConfigSnapshot(
            paywallConfig = paywallConfig,
            guideTypeConfig = guideTypeConfig,
            rewardAdConfig = rewardAdConfig,
            aiFunctionPromptConfig = aiFunctionPromptConfig,
            offeringId = paywallOfferingId,
            entitlementKey = paywallEntitlementKey,
            isFeatureEnabled = isFeatureEnabled,
            isShowRetainEnabled = isShowRetainEnabled,
            lastUpdatedAt = lastUpdatedAt
        )
    }

    /**
     * Blank and exactly "{}" both give an empty PaywallConfig, but only blank is reported. Any
     * exception from PaywallConfigParser also gives an empty config, not the defaults.
     */
    private fun parsePaywallConfig(paywallConfigJson: String): PaywallConfig {
        return try {
            if (paywallConfigJson.isBlank()) {
                DebugFlags.report { "rc_offering_ui is blank, using empty paywall config" }
                PaywallConfig()
            } else if (paywallConfigJson == "{}") {
                DebugFlags.log { "rc_offering_ui is an empty object, using empty paywall config" }
                PaywallConfig()
            } else {
                PaywallConfigParser.parse(json, paywallConfigJson).also { parsed ->
                    DebugFlags.log { "Paywall config parsed: $parsed" }
                }
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "Failed to parse rc_offering_ui: ${e.message}", e)
            PaywallConfig()
        }
    }

    /**
     * The default guide JSON is passed along as the second source, and both log callbacks route
     * messages to DebugFlags.
     */
    private fun parseGuideTypeConfig(guideTypeJson: String): GuideTypeConfig {
        return GuideTypeConfigParser.parseWithFallback(
            json,
            guideTypeJson,
            defaults["guide_type"].orEmpty(),
            { message -> DebugFlags.log { message } },
            { message -> DebugFlags.report { message } }
        )
    }

    /**
     * Parses the default JSON on every call. If the given JSON fails to decode, the parsed default
     * is returned. Blank or "{}" input instead yields RewardAdConfig() run through
     * resolveDefaults, not the default JSON.
     */
    fun parseRewardAdConfig(rewardAdConfigJson: String): RewardAdConfig {
        val defaultRewardAdConfig = parseRewardAdConfigOrNull(defaults["reward_ad_config"].orEmpty(), allowEmptyObject = true) ?: RewardAdConfig()
        // A null result means only that decoding failed.
        val removeConfig = parseRewardAdConfigOrNull(rewardAdConfigJson, allowEmptyObject = false) ?: return defaultRewardAdConfig
        return removeConfig.resolveDefaults()
    }

    /**
     * allowEmptyObject picks the failure result: true logs a failure of the default JSON and
     * returns an empty RewardAdConfig(), while false logs a remote failure and returns null so the
     * caller can fall back.
     */
    private fun parseRewardAdConfigOrNull(
        rewardAdConfigJson: String,
        allowEmptyObject: Boolean
    ): RewardAdConfig? {
        return try {
            if (rewardAdConfigJson.isBlank() || rewardAdConfigJson == "{}") {
                RewardAdConfig()
            } else {
                json.decodeFromString(RewardAdConfig.serializer(), rewardAdConfigJson)
                    .resolveDefaults()
            }
        } catch (e: Exception) {
            if (allowEmptyObject) {
                Log.e("MiraLog", "Failed to parse default reward_ad_config: ${e.message}", e)
                RewardAdConfig()
            } else {
                Log.e("MiraLog", "Failed to parse reward_ad_config: ${e.message}", e)
                null
            }
        }
    }

    /**
     * Merges the default prompts with the remote ones; on a duplicate key the remote value wins.
     * Example: remote {"ai_hair":"x"} replaces only ai_hair and keeps the other three defaults. A
     * remote decode failure returns the defaults alone.
     */
    fun parseAiFunctionPrompts(aiFunctionPromptJson: String): Map<String, String> {
        val defaultPrompts = parseStringMap(defaults["ai_function_prompt"].orEmpty(), allowEmptyObject = true) ?: emptyMap()
        val remotePrompts = parseStringMap(aiFunctionPromptJson, allowEmptyObject = false) ?: return defaultPrompts
        // Blank remote values were already dropped, so a remote "" can't hide a default prompt.
        return defaultPrompts + remotePrompts
    }

    /**
     * Decodes a flat string-to-string object and drops blank values; a non-string value such as a
     * number throws. Empty input gives an empty map, and a failure gives an empty map or null
     * depending on allowEmptyObject.
     */
    private fun parseStringMap(rawJson: String, allowEmptyObject: Boolean): Map<String, String>? {
        return try {
            if (rawJson.isBlank() || rawJson == "{}") {
                emptyMap()
            } else {
                json.decodeFromString<Map<String, String>>(rawJson)
                    .filterValues { it.isNotBlank() }
            }
        } catch (e: Exception) {
            if (allowEmptyObject) {
                Log.e("MiraLog", "Failed to parse default ai_function_prompt: ${e.message}", e)
                emptyMap()
            } else {
                Log.e("MiraLog", "Failed to parse ai_function_prompt: ${e.message}", e)
                null
            }
        }
    }

    /**
     * Publishes one snapshot to all four flows, writing the full snapshot first. It is called both
     * on the caller's thread and from the fetch completion listener.
     */
    private fun applyConfig(config: RemoteConfigSnapshot) {
        configState.value = config
        paywallState.value = config.paywallConfig
        notShowState.value = config.isFeatureEnabled
        notShowRetainState.value = config.isShowRetainEnabled
        // Mirrors the retain flag into analytics. runCatching discards any exception from this
        // call, so it can't stop the snapshot from being applied.
        runCatching {
            application.analyticsManager.setUserProperty(
                "is_show_retain",
                config.isShowRetainEnabled.toString()
            )
        }
        DebugFlags.log { "Remote config applied: $config" }
    }

    /**
     * Runs its body at most once per instance. It gets the Remote Config instance, pushes settings
     * and defaults, publishes the values that are already active, then starts fetchAndActivate.
     * The listener publishes the new values and sets the final status.
     */
    fun fetchRemoteConfig() {
        // Atomic test-and-set, so two threads calling together can't both start a fetch.
        if (!fetchStarted.compareAndSet(false, true)) {
            DebugFlags.log { "Remote config fetch already started" }
            return
        }
        // A local copy of the volatile field allows a null check and smart cast.
        var remoteConfig = this.remoteConfig
        if (remoteConfig == null) {
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                this.remoteConfig = remoteConfig
            } catch (e: Exception) {
                Log.e("MiraLog", "Failed to get FirebaseRemoteConfig: ${e.message}", e)
                remoteConfig = null
            }
        }

        if (remoteConfig == null) {
            markFetchFailed("Firebase Remote Config not available")
            return
        }

        // A val is needed so the completion lambda can capture a non-null reference; a captured
        // local var can't be smart cast inside a lambda.
        val activeRemoteConfig: FirebaseRemoteConfig = remoteConfig

        if (defaultsSet.compareAndSet(false, true)) {
            // A 5-second minimum interval lets fetchAndActivate go to the network almost every
            // time instead of serving cached values.
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(5)
                .build()
            activeRemoteConfig.setConfigSettingsAsync(settings)
            activeRemoteConfig.setDefaultsAsync(defaults)
            DebugFlags.log { "Remote config defaults set" }
        }

        // Publishes whatever values are active before the network call and keeps the previous
        // lastUpdatedAt, so this pass doesn't count as a successful fetch. Blank values still come
        // from the local defaults, even if setDefaultsAsync hasn't finished.
        val loadedConfig = loadConfig(activeRemoteConfig, configState.value.lastUpdatedAt)
        applyConfig(loadedConfig)
        // Loading is set only after the pre-fetch snapshot has been applied.
        statusState.value = ConfigState.Loading
        DebugFlags.log { "Fetching remote config" }
        activeRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Only a successful fetch stamps the snapshot with the current wall-clock time.
                val nextConfig = loadConfig(activeRemoteConfig, System.currentTimeMillis())
                applyConfig(nextConfig)
                statusState.value = ConfigState.Loaded
                DebugFlags.log { "Remote config fetched: $nextConfig" }
            } else {
                // On failure the pre-fetch snapshot stays published, and the fetch is not retried
                // because fetchStarted stays true.
                statusState.value = ConfigState.Error
                DebugFlags.report { "Remote config fetch failed: ${task.exception?.message}" }
            }
        }
    }

    /**
     * Public, so callers can report a failure from outside. It also closes the fetch gate, so a
     * fetchRemoteConfig call made afterwards does nothing.
     */
    fun markFetchFailed(reason: String) {
        fetchStarted.set(true)
        // A status of Loaded is never downgraded to Error.
        if (statusState.value != ConfigState.Loaded) {
            statusState.value = ConfigState.Error
        }
        DebugFlags.report { "Remote config fetch failed: $reason" }
    }
}
