/*
 * Runs a rewarded-ad flow: it loads a Google Mobile Ads rewarded ad, shows it, and on reward calls
 * a Firebase callable function to claim credit, publishing each step as a StateFlow of
 * RewardedAdTestUiState. Availability (enabled flag, daily limit, today's count) lives in the
 * latest* fields. An init-time combine of remote config and daily usage keeps them current, and
 * refreshRewardAdAvailability re-reads them before every load and show. States built by
 * buildUiState always carry that availability. Callers load first, then show; dismissal or a show
 * failure starts the next load, and ad lifecycle events go to RevenueCat's ad tracker under a
 * per-load impression id.
 */
package com.zaldavo.goglowai.ads

import app.analytics2.AnalyticsManager
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.config.RewardAdConfig
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ads.events.types.AdDisplayedData
import com.revenuecat.purchases.ads.events.types.AdFailedToLoadData
import com.revenuecat.purchases.ads.events.types.AdLoadedData
import com.revenuecat.purchases.ads.events.types.AdOpenedData
import app.config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import logging.DebugFlags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import app.reward.AdImpressionRevenueListener
import app.reward.RewardAdState
import app.reward.RewardedAdTestUiState
import app.reward.RewardedAdUtils
import app.reward.RewardClaimResponseParser

/**
 * Hilt supplies every dependency. rewardedAd and latestRewardedAdEcpm are public mutable fields,
 * and the view model hands itself to AdImpressionRevenueListener on each successful load.
 */
@HiltViewModel
class RewardedAdViewModel @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
    private val functions: FirebaseFunctions,
    private val remoteConfigManager: RemoteConfigRepository,
    private val appPreferencesDataStore: AppPreferencesDataStore,
    val analyticsManager: AnalyticsManager,
    val adMonetizationTracker: RewardedAdUtils
) : ViewModel() {
    companion object {
        private const val TAG = "RewardedAdViewModel"
        private const val REWARDED_AD_CLOUD_FUNCTION = "claim_reward_ad_credit"
        private const val PLATFORM_ANDROID = "android"
        /**
         * These two values are sent as the status property of the AD_req analytics event: the
         * first from onAdLoaded, the second from onAdFailedToLoad.
         */
        private const val AD_STATUS_SUCCESS = "成功"
        private const val AD_STATUS_FAILURE = "失败"
        private const val MICROS_PER_UNIT = 1_000_000.0
    }

    /**
     * Holds the ad that is ready to show, or null. It is cleared when ads are disabled, at the
     * start of each load, on load or show failure and on dismissal, and also by loadRewardedAd
     * when the daily limit is reached.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Seeded synchronously from currentConfig so that buildUiState has a valid limit and enabled
     * flag before the init flow first emits.
     */
    private var latestRewardAdConfig: RewardAdConfig =
        remoteConfigManager.currentConfig.rewardAdConfig
    private var latestDailyRewardCount = 0
    /**
     * Reset to 0.0 whenever the ad is dropped; handleRewardEarned reports whatever value it holds
     * at reward time in the AD_suc event.
     */
    var latestRewardedAdEcpm = 0.0
    private var latestDailyRewardLimitReached = false
    /**
     * A fresh UUID per load attempt that links the loaded, displayed and opened tracker events of
     * one ad. It is never cleared, so a show reuses the id from the most recent load.
     */
    private var currentImpressionId: String? = null

    private val _uiState = MutableStateFlow(RewardedAdTestUiState())
    val uiState: StateFlow<RewardedAdTestUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Emits again whenever either source changes. The date key is computed at emission
            // time, so a new day with no emission is only noticed by the next refresh.
            combine(
                remoteConfigManager.config,
                appPreferencesDataStore.rewardAdDailyUsageFlow
            ) { remoteConfig, dailyRewardUsage ->
                remoteConfig.rewardAdConfig to dailyRewardUsage.countFor(currentLocalDateKey())
            }.collect { (rewardAdConfig, dailyRewardCount) ->
                updateLatestRewardAdAvailability(rewardAdConfig, dailyRewardCount)
                // update keeps the current status and flags and overwrites only the availability
                // fields.
                _uiState.update { state -> state.withRewardAdAvailability() }
            }
        }
    }

    fun loadRewardedAd(activity: Activity) {
        // A load in flight is not restarted. isLoading is set before availability is refreshed,
        // and every path below replaces the state and clears it.
        if (_uiState.value.isLoading) return
        // Set synchronously, before the coroutine starts, so that a second call in the same frame
        // stops at the guard above.
        _uiState.update { state -> state.copy(isLoading = true) }

        viewModelScope.launch {
            refreshRewardAdAvailability()
            // Snapshot of the config; both load callbacks use this value even if remote config
            // changes meanwhile.
            val rewardAdConfig = latestRewardAdConfig
            if (!rewardAdConfig.enabled) {
                rewardedAd = null
                _uiState.value = buildUiState(status = RewardAdState.IDLE)
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad load skipped: reward ad disabled")
                }
                return@launch
            }
            if (latestDailyRewardLimitReached) {
                rewardedAd = null
                // With the limit reached, the state becomes LOADED with isAdReady false and
                // isLoading cleared, so the UI sees a finished load with no ad.
                _uiState.value = buildUiState(status = RewardAdState.LOADED)
                if (isDebugLoggingEnabled()) {
                    Log.d(
                        TAG,
                        "Rewarded ad load skipped: daily limit reached " +
                            "($latestDailyRewardCount/${rewardAdConfig.dailyRewardLimit})"
                    )
                }
                return@launch
            }

            // The old ad and its eCPM are dropped and a new impression id is issued before the
            // request, so events from the new ad never reuse the previous ad's id.
            rewardedAd = null
            latestRewardedAdEcpm = 0.0
            currentImpressionId = UUID.randomUUID().toString()
            _uiState.value = buildUiState(status = RewardAdState.LOADING, isLoading = true)

            val adUnitId = rewardAdConfig.rewardedAdIdAndroid
            val request = AdRequest.Builder().build()
            RewardedAd.load(
                activity,
                adUnitId,
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAd = null
                        latestRewardedAdEcpm = 0.0
                        val adUnitIdLocal = rewardAdConfig.rewardedAdIdAndroid
                        val errorCode = adError.code
                        // Any exception from the RevenueCat tracker is caught and only logged in
                        // debug builds, so the state update below still runs.
                        runCatching {
                            Purchases.sharedInstance.adTracker.trackAdFailedToLoad(
                                AdFailedToLoadData(
                                    RewardedAdUtils.adMediatorName,
                                    RewardedAdUtils.rewardedAdFormat,
                                    "free_credits",
                                    adUnitIdLocal,
                                    errorCode
                                )
                            )
                        }.onFailure { failure ->
                            if (isDebugLoggingEnabled()) {
                                Log.w("AdMonetizationTracker", "trackAdFailedToLoad failed: ${failure.message}")
                            }
                        }
                        // LOAD_FAILED clears isLoading, which lets the next loadRewardedAd call
                        // through the guard.
                        _uiState.value = buildUiState(status = RewardAdState.LOAD_FAILED)
                        analyticsManager.trackEvent("AD_req", mapOf("status" to AD_STATUS_FAILURE))
                        if (isDebugLoggingEnabled()) {
                            Log.w(TAG, "Rewarded ad failed to load: ${adError.message}")
                        }
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        val impressionId = currentImpressionId
                        val adUnitIdLocal = rewardAdConfig.rewardedAdIdAndroid
                        // The paid-event listener is attached on every load with this load's
                        // impression id and ad unit.
                        ad.setOnPaidEventListener(
                            AdImpressionRevenueListener(this@RewardedAdViewModel, impressionId, ad, adUnitIdLocal)
                        )
                        if (impressionId != null) {
                            runCatching {
                                Purchases.sharedInstance.adTracker.trackAdLoaded(
                                    AdLoadedData(
                                        RewardedAdUtils.getAdSourceName(ad),
                                        RewardedAdUtils.adMediatorName,
                                        RewardedAdUtils.rewardedAdFormat,
                                        "free_credits",
                                        adUnitIdLocal,
                                        impressionId
                                    )
                                )
                            }.onFailure { failure ->
                                if (isDebugLoggingEnabled()) {
                                    Log.w("AdMonetizationTracker", "trackAdLoaded failed: ${failure.message}")
                                }
                            }
                        }
                        // showRewardedAd checks rewardedAd, not isAdReady; this flag only tells
                        // the UI that an ad is ready.
                        _uiState.value = buildUiState(status = RewardAdState.LOADED, isAdReady = true)
                        analyticsManager.trackEvent("AD_req", mapOf("status" to AD_STATUS_SUCCESS))
                        if (isDebugLoggingEnabled()) {
                            Log.d(TAG, "Rewarded ad loaded")
                        }
                    }
                }
            )
        }
    }

    /**
     * Re-checks availability, attaches server-side verification data and the full-screen callback,
     * then shows the cached ad; the reward callback hands off to handleRewardEarned.
     */
    fun showRewardedAd(activity: Activity) {
        viewModelScope.launch {
            // 显示广告前重新读取远程配置和当天已领取次数。
            refreshRewardAdAvailability()
            val rewardAdConfig = latestRewardAdConfig
            val dailyRewardLimitReached = latestDailyRewardLimitReached
            if (!rewardAdConfig.enabled) {
                rewardedAd = null
                _uiState.value = buildUiState(status = RewardAdState.IDLE)
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad show skipped: reward ad disabled")
                }
                return@launch
            }
            if (dailyRewardLimitReached) {
                // The cached ad is kept here, and isAdReady reflects whether it still exists, so
                // it can still be shown once the count falls below the limit, e.g. on a new local
                // day or after the limit is raised.
                _uiState.value = buildUiState(
                    status = RewardAdState.LOADED,
                    isAdReady = rewardedAd != null
                )
                if (isDebugLoggingEnabled()) {
                    Log.d(
                        TAG,
                        "Rewarded ad show skipped: daily limit reached " +
                            "($latestDailyRewardCount/${latestRewardAdConfig.dailyRewardLimit})"
                    )
                }
                return@launch
            }
            val ad = rewardedAd
            if (ad == null) {
                if (isDebugLoggingEnabled()) {
                    Log.w(TAG, "Rewarded ad is not ready")
                }
                // Only status and isAdReady change; the other flags and availability fields keep
                // their current values.
                _uiState.update { state -> state.copy(status = RewardAdState.IDLE, isAdReady = false) }
                return@launch
            }

            val firebaseUid = firebaseAuth.currentUser?.uid.orEmpty()
            // A fresh id per show; the same value goes into the verification custom data and into
            // the callable's payload, which ties the two claims together.
            val clientEventId = UUID.randomUUID().toString()
            ad.setServerSideVerificationOptions(
                ServerSideVerificationOptions.Builder()
                    .setUserId(firebaseUid)
                    .setCustomData(buildCustomData(clientEventId))
                    .build()
            )
            val impressionId = currentImpressionId
            // Set before show() so that no full-screen event is missed.
            ad.fullScreenContentCallback = buildFullScreenContentCallback(
                activity = activity,
                ad = ad,
                impressionId = impressionId
            )
            // isAdReady stays true while showing because rewardedAd is only cleared on dismissal
            // or show failure.
            _uiState.value = buildUiState(
                status = RewardAdState.SHOWING,
                isShowing = true,
                isAdReady = true
            )
            ad.show(activity) { rewardItem -> handleRewardEarned(clientEventId, rewardItem) }
        }
    }

    /**
     * The ad unit id is read from latestRewardAdConfig once, when the callback is built, and used
     * by every tracker event of this display.
     */
    private fun buildFullScreenContentCallback(
        activity: Activity,
        ad: RewardedAd,
        impressionId: String?
    ): FullScreenContentCallback {
        val adUnitId = latestRewardAdConfig.rewardedAdIdAndroid
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad clicked")
                }
                if (impressionId != null) {
                    runCatching {
                        Purchases.sharedInstance.adTracker.trackAdOpened(
                            AdOpenedData(
                                RewardedAdUtils.getAdSourceName(ad),
                                RewardedAdUtils.adMediatorName,
                                RewardedAdUtils.rewardedAdFormat,
                                "free_credits",
                                adUnitId,
                                impressionId
                            )
                        )
                    }.onFailure { failure ->
                        if (isDebugLoggingEnabled()) {
                            Log.w("AdMonetizationTracker", "trackAdOpened failed: ${failure.message}")
                        }
                    }
                }
            }

            override fun onAdDismissedFullScreenContent() {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad dismissed")
                }
                rewardedAd = null
                latestRewardedAdEcpm = 0.0
                // Example: after a reward the status is REWARD_EARNED with isRewardSyncing true,
                // so dismissal only clears isShowing and isAdReady, and the sync's later state is
                // not replaced by DISMISSED.
                val isRewardSyncActiveOrDone = _uiState.value.let { current ->
                    current.isRewardSyncing ||
                        current.status == RewardAdState.REWARD_SYNCED ||
                        current.status == RewardAdState.REWARD_SYNC_FAILED
                }
                // 奖励同步中时不覆盖云函数同步中的状态。
                _uiState.update { state ->
                    if (isRewardSyncActiveOrDone) {
                        state.copy(isShowing = false, isAdReady = false)
                    } else {
                        buildUiState(status = RewardAdState.DISMISSED)
                    }
                }
                // While a sync is in progress or its outcome is shown, no new load starts here.
                if (!isRewardSyncActiveOrDone) {
                    loadRewardedAd(activity)
                }
            }

            /**
             * A show failure always requests a new ad; if a load is already in flight, the
             * isLoading guard in loadRewardedAd turns this call into a no-op.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (isDebugLoggingEnabled()) {
                    Log.w(TAG, "Rewarded ad failed to show: ${adError.message}")
                }
                rewardedAd = null
                latestRewardedAdEcpm = 0.0
                _uiState.value = buildUiState(status = RewardAdState.SHOW_FAILED)
                loadRewardedAd(activity)
            }

            override fun onAdImpression() {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad recorded an impression")
                }
            }

            /**
             * The displayed event is tracked only when an impression id was captured at show time.
             */
            override fun onAdShowedFullScreenContent() {
                if (isDebugLoggingEnabled()) {
                    Log.d(TAG, "Rewarded ad showed fullscreen content")
                }
                if (impressionId != null) {
                    runCatching {
                        Purchases.sharedInstance.adTracker.trackAdDisplayed(
                            AdDisplayedData(
                                RewardedAdUtils.getAdSourceName(ad),
                                RewardedAdUtils.adMediatorName,
                                RewardedAdUtils.rewardedAdFormat,
                                "free_credits",
                                adUnitId,
                                impressionId
                            )
                        )
                    }.onFailure { failure ->
                        if (isDebugLoggingEnabled()) {
                            Log.w("AdMonetizationTracker", "trackAdDisplayed failed: ${failure.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the SDK's reward callback. It logs AD_suc, marks the reward as syncing, then
     * claims credit through the callable function and records the result in the daily count and
     * the UI state.
     */
    fun handleRewardEarned(clientEventId: String, item: RewardItem) {
        if (isDebugLoggingEnabled()) {
            Log.i(TAG, "Reward earned, type=${item.type}, amount=${item.amount}")
        }
        analyticsManager.trackEvent("AD_suc", mapOf("ecpm" to latestRewardedAdEcpm))
        // SDK 回调后先进入同步状态。
        _uiState.value = buildUiState(status = RewardAdState.REWARD_EARNED, isRewardSyncing = true)
        viewModelScope.launch {
            // Both the network call and the parsing of its result sit inside runCatching, so a
            // transport error and a malformed response both end in REWARD_SYNC_FAILED with the
            // exception message.
            runCatching {
                val result = functions.getHttpsCallable(REWARDED_AD_CLOUD_FUNCTION)
                    .call(
                        mapOf(
                            "platform" to "android",
                            "client_event_id" to clientEventId
                        )
                    )
                    .await()
                RewardClaimResponseParser.parseRewardClaimResult(result.data)
            }.onFailure { error ->
                _uiState.value = buildUiState(
                    status = RewardAdState.REWARD_SYNC_FAILED,
                    rewardFailureReason = error.message
                )
                // Unlike most logs here, this error is logged in every build.
                Log.e(TAG, "Rewarded ad cloud function call failed", error)
            }.onSuccess { result ->
                if (!result.success) {
                    _uiState.value = buildUiState(
                        status = RewardAdState.REWARD_SYNC_FAILED,
                        rewardFailureReason = result.reason
                    )
                    if (isDebugLoggingEnabled()) {
                        Log.w(TAG, "Rewarded ad credit claim rejected: ${result.reason}")
                    }
                    return@onSuccess
                }

                // A duplicate claim or zero credits leaves the stored count unchanged; only a real
                // grant increments it. Example: limit 3, count 2, five credits added and not a
                // duplicate gives count 3, so the limit is reached.
                val updatedDailyRewardCount = if (result.duplicate || result.creditsAdded <= 0) {
                    appPreferencesDataStore.getRewardAdDailyCount(currentLocalDateKey())
                } else {
                    appPreferencesDataStore.incrementRewardAdDailyCount(currentLocalDateKey())
                }
                // Reuses the cached config instead of reading remote config again; the init flow
                // also picks up the new count through the daily-usage flow.
                updateLatestRewardAdAvailability(latestRewardAdConfig, updatedDailyRewardCount)
                _uiState.value = buildUiState(
                    status = RewardAdState.REWARD_SYNCED,
                    rewardCreditsAdded = result.creditsAdded,
                    isRewardDuplicate = result.duplicate
                )
                if (isDebugLoggingEnabled()) {
                    Log.i(
                        TAG,
                        "Rewarded ad credit synced, creditsAdded=${result.creditsAdded}, duplicate=${result.duplicate}"
                    )
                }
            }
        }
    }

    /**
     * Reads the current config snapshot and today's stored count directly instead of waiting on
     * the flows, so load and show decide on fresh values.
     */
    private suspend fun refreshRewardAdAvailability() {
        val rewardAdConfig = remoteConfigManager.currentConfig.rewardAdConfig
        // 次数只按本地日期读取，第二天到来后自动恢复入口。
        val dailyRewardCount = appPreferencesDataStore.getRewardAdDailyCount(currentLocalDateKey())
        updateLatestRewardAdAvailability(rewardAdConfig, dailyRewardCount)
        _uiState.update { state -> state.withRewardAdAvailability() }
    }

    private fun updateLatestRewardAdAvailability(
        rewardAdConfig: RewardAdConfig,
        dailyRewardCount: Int
    ) {
        latestRewardAdConfig = rewardAdConfig
        latestDailyRewardCount = dailyRewardCount
        // Uses >=, so a limit of 0 counts as reached at once; with a limit of 3, counts of 3 or
        // more block the ad.
        latestDailyRewardLimitReached = dailyRewardCount >= rewardAdConfig.dailyRewardLimit
    }

    private fun buildCustomData(clientEventId: String): String {
        // custom_data 由客户端每次生成。
        return JSONObject()
            .put("platform", PLATFORM_ANDROID)
            .put("reward_type", "credit")
            .put("client_event_id", clientEventId)
            .toString()
    }

    /**
     * Every flag not passed falls back to its default, so each call resets all earlier status
     * details, such as credits or a failure reason, unless they are given again.
     */
    private fun buildUiState(
        status: RewardAdState,
        isLoading: Boolean = false,
        isShowing: Boolean = false,
        isRewardSyncing: Boolean = false,
        isAdReady: Boolean = false,
        rewardCreditsAdded: Int = 0,
        isRewardDuplicate: Boolean = false,
        rewardFailureReason: String? = null
    ): RewardedAdTestUiState {
        return RewardedAdTestUiState(
            status = status,
            isLoading = isLoading,
            isShowing = isShowing,
            isRewardSyncing = isRewardSyncing,
            isAdReady = isAdReady,
            rewardCreditsAdded = rewardCreditsAdded,
            isRewardDuplicate = isRewardDuplicate,
            rewardFailureReason = rewardFailureReason
        ).withRewardAdAvailability()
    }

    /**
     * Overwrites the four availability fields from the latest* fields and leaves the others as
     * they are.
     */
    private fun RewardedAdTestUiState.withRewardAdAvailability(): RewardedAdTestUiState {
        return copy(
            isRewardAdEnabled = latestRewardAdConfig.enabled,
            dailyRewardCount = latestDailyRewardCount,
            dailyRewardLimit = latestRewardAdConfig.dailyRewardLimit,
            isDailyRewardLimitReached = latestDailyRewardLimitReached
        )
    }

    private fun currentLocalDateKey(): String {
        // Gives a key in yyyy-MM-dd form for the device's default time zone; Locale.US keeps the
        // digits ASCII in every locale.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    // 仅在可调试的应用中输出日志，结果缓存在 DebugFlags 中。
    private fun isDebugLoggingEnabled(): Boolean {
        val cached = DebugFlags.isDebuggable
        // Once computed, the value is reused for the whole process.
        if (cached != null) return cached
        val context = DebugFlags.appContext
        // When no app context is set yet, the result is false, and that false is cached too.
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }

}
