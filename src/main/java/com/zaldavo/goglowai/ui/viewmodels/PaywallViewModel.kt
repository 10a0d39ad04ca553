/*
 * Drives a paywall screen by loading subscription status and remote paywall config in parallel,
 * then loading store offerings once both are known, and exposing everything as one immutable
 * PaywallUiState through a StateFlow. Purchases and restores go through a gateway, and their
 * outcomes are written back into that state as flags, an error text or a one-shot success event.
 * Once any primary subscription offering has packages, exit-retention countdown data is refreshed
 * every second, and a separate per-popup countdown ticks down on demand. After a purchase it can
 * resume an upload saved in a session, either directly or after waiting for the user's membership
 * document to sync, and it clears that session once a task is created.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.UploadSession
import com.zaldavo.goglowai.data.UploadSessionManager
import com.zaldavo.goglowai.data.UploadSessionTaskSubType
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.data.upload.TaskKind
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import app.config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import logging.DebugFlags
import app.media.CountdownRepository
import app.subscription.PurchaseResult
import app.subscription.PurchaseSource
import app.subscription.PurchaseSuccessEvent
import app.subscription.RevenueCatGateway
import app.subscription.RevenueCatService
import app.subscription.SubscriptionRepository2

@HiltViewModel
class PaywallViewModel @Inject internal constructor(
    @ApplicationContext context: Context,
    subscriptionRepository: SubscriptionRepository2,
    revenueCatService: RevenueCatService,
    private val uploadSessionManager: UploadSessionManager,
    private val photoUploadService: PhotoUploadService,
    private val userDocumentService: UserDocumentService,
    private val remoteConfigManager: RemoteConfigRepository,
    private val countdownManager: CountdownRepository,
    private val purchaseCoordinator: RevenueCatGateway
) : BaseSubscriptionViewModel(context, subscriptionRepository, revenueCatService) {

    /**
     * Every update reads the latest value and replaces it with a copy, so fields written by other
     * coroutines are kept unless the same field is written again.
     */
    private val _uiState = MutableStateFlow(PaywallUiState())
    
    val uiState: StateFlow<PaywallUiState> = _uiState.asStateFlow()
    val countdownState: StateFlow<Map<String, Int>> = countdownManager.countdowns
    val isRetainEnabled: StateFlow<Boolean> = remoteConfigManager.notShowRetain

    /**
     * Guards initializeCountdownSystem so that repeated loadOfferings calls start only one ticker
     * loop.
     */
    private var isCountdownSystemInitialized = false

    /**
     * Seconds left on the retention popup countdown, where 0 means not running; it is changed only
     * by startRetentionCountdown and stopRetentionCountdown.
     */
    private val _retentionCountdown = MutableStateFlow(0)
    val retentionCountdown: StateFlow<Int> = _retentionCountdown.asStateFlow()

    init {
        // Loading is set before either loader starts and is cleared only by checkAllDataLoaded or
        // loadOfferings.
        _uiState.value = _uiState.value.copy(isLoading = true)
        checkSubscriptionStatus()
        observePaywallConfig()
    }
    /**
     * Called when each of the two loaders finishes and does nothing until both loaded flags are
     * set, so whichever finishes second moves the screen on. If offerings are already in state,
     * for example when a purchase reruns the status check, it only clears loading. Otherwise it
     * fetches offerings, and that fetch clears loading itself.
     */
    private fun checkAllDataLoaded() {
        val state = _uiState.value
        if (state.isSubscriptionStatusLoaded && state.isPaywallConfigLoaded) {
            if (state.offerings != null) {
                _uiState.value = state.copy(isLoading = false)
            } else {
                loadOfferings()
            }
        }
    }

    private fun checkSubscriptionStatus() {
        viewModelScope.launch {
            val isSubscribed = hasActiveSubscription()
            _uiState.value = _uiState.value.copy(isSubscribed = isSubscribed, isSubscriptionStatusLoaded = true)
            checkAllDataLoaded()
        }
    }

    private fun observePaywallConfig() {
        viewModelScope.launch {
            // Only the first config emission triggers the load check; later emissions just replace
            // paywallConfig, so a config change does not refetch offerings.
            var isFirstEmission = true
            remoteConfigManager.paywall.collect { config ->
                _uiState.value = _uiState.value.copy(paywallConfig = config, isPaywallConfigLoaded = true)
                if (isFirstEmission) {
                    isFirstEmission = false
                    checkAllDataLoaded()
                }
            }
        }
    }

    fun loadOfferings() {
        viewModelScope.launch {
            // A failed fetch becomes null through getOrNull, and loading is still cleared, so the
            // screen leaves the loading state with no offerings and no countdown.
            val offerings = revenueCatService.getOfferings2().getOrNull()
            _uiState.value = _uiState.value.copy(isLoading = false, offerings = offerings)
            if (hasPrimarySubscriptionPackages(offerings)) {
                initializeCountdownSystem()
            }
        }
    }

    // 任一主订阅 offering 含有可用 Package 即视为可展示
    private fun hasPrimarySubscriptionPackages(offerings: Offerings?): Boolean {
        if (offerings == null) return false
        // Placements with no current offering are dropped by listOfNotNull; for example, if only
        // "work_unlock" has packages, the result is true.
        return listOfNotNull(
            offerings.getCurrentOfferingForPlacement("default"),
            offerings.getCurrentOfferingForPlacement("work_unlock"),
            offerings.getCurrentOfferingForPlacement("update_subscription"),
            offerings.current
        ).any { it.availablePackages.isNotEmpty() }
    }

    /**
     * The gateway is configured with the caller's context before each purchase. Success reruns the
     * status check in its own coroutine and marks the state subscribed with a one-shot PAYWALL
     * success event. A cancellation or failure only clears isPurchasing and sets an error message.
     */
    fun purchasePackage(context: Context, packageToPurchase: Package) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPurchasing = true, error = null)
            try {
                purchaseCoordinator.configure(context)
                val result = purchaseCoordinator.purchasePackage(packageToPurchase)
                when (result) {
                    is PurchaseResult.Success -> {
                        checkSubscriptionStatus()
                        _uiState.value = _uiState.value.copy(
                            isPurchasing = false,
                            isSubscribed = true,
                            purchaseSuccess = true,
                            purchaseSuccessEvent = PurchaseSuccessEvent(PurchaseSource.PAYWALL),
                            purchaseCompleted = true,
                            customerInfo = result.customerInfo
                        )
                    }
                    is PurchaseResult.UserCancelled -> {
                        _uiState.value = _uiState.value.copy(isPurchasing = false, error = context.getString(R.string.purchase_cancelled_by_user))
                    }
                    is PurchaseResult.Failure -> {
                        _uiState.value = _uiState.value.copy(isPurchasing = false, error = result.message)
                    }
                }
            } catch (e: Exception) {
                // Any thrown exception ends purchasing, and its message is formatted into the
                // generic purchase error string.
                _uiState.value = _uiState.value.copy(isPurchasing = false, error = context.getString(R.string.purchase_error_message, e.message))
            }
        }
    }

    /**
     * Maps results the same way as purchasePackage, but it does not call configure and does not
     * catch exceptions from restore.
     */
    fun restorePurchases() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPurchasing = true, error = null)
            val result = purchaseCoordinator.restore()
            when (result) {
                is PurchaseResult.Success -> {
                    checkSubscriptionStatus()
                    _uiState.value = _uiState.value.copy(
                        isPurchasing = false,
                        isSubscribed = true,
                        purchaseSuccess = true,
                        purchaseSuccessEvent = PurchaseSuccessEvent(PurchaseSource.PAYWALL),
                        purchaseCompleted = true,
                        customerInfo = result.customerInfo
                    )
                }
                is PurchaseResult.UserCancelled -> {
                    _uiState.value = _uiState.value.copy(isPurchasing = false, error = context.getString(R.string.purchase_cancelled_by_user))
                }
                is PurchaseResult.Failure -> {
                    _uiState.value = _uiState.value.copy(isPurchasing = false, error = result.message)
                }
            }
        }
    }

    /**
     * This drops only the one-shot event; purchaseSuccess keeps its value until
     * clearPurchaseSuccess.
     */
    fun consumePurchaseSuccessEvent() {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(purchaseSuccessEvent = null)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun clearPurchaseSuccess() {
        // Resets both success markers; purchaseCompleted and customerInfo keep their values.
        _uiState.value = _uiState.value.copy(purchaseSuccess = false, purchaseSuccessEvent = null)
    }

    /**
     * Reruns the saved upload pipeline right away, with no wait for membership sync, unlike
     * resumeTaskAfterMembershipPurchase. A missing or expired session gives null. The session is
     * removed only when a task is created, so any other outcome can be retried with the same
     * sessionId. Exceptions become an UploadFlow.Error carrying the exception message or a generic
     * failure text.
     */
    suspend fun createTaskAfterPurchase(sessionId: String): PhotoUploadService.UploadFlow? {
        DebugFlags.log { "=== 购买成功后重新检查任务门槛 === SessionID: $sessionId" }

        val session = uploadSessionManager.getUploadSession(sessionId) ?: run {
            DebugFlags.w { "购买成功但Session已过期或不存在: $sessionId" }
            return null
        }

        DebugFlags.log {
            "获取到Session: 模板=${session.template?.name ?: "AI_VIDEO"}, prompt=${session.prompt}, " +
                "taskSubType=${session.taskSubType}, frameTypes=${session.frameTypes}"
        }

        return try {
            DebugFlags.log { "开始重新执行任务检查管线，sessionId: ${session.sessionId}" }
            val result = photoUploadService.processSavedUploadSession(session)

            if (result.isTaskCreated()) {
                DebugFlags.log { "任务创建成功，清理Session: $sessionId" }

                uploadSessionManager.clearUploadSession(sessionId)
                DebugFlags.log { "=== 购买后任务恢复完成 ===" }
            } else {
                DebugFlags.log { "购买后任务恢复未创建任务，flow=${result::class.simpleName}" }
            }

            result
        } catch (e: Exception) {
            Log.e("MiraLog", "购买后任务创建异常", e)
            PhotoUploadService.UploadFlow.Error(e.message ?: context.getString(R.string.task_processing_failed))
        }
    }

    // 退出挽留弹窗倒计时系统
    private fun initializeCountdownSystem() {
        viewModelScope.launch {
            // The flag is set before the suspending refresh, so a second call arriving while the
            // first refresh is suspended returns here and does not start a second ticker.
            if (isCountdownSystemInitialized) return@launch
            isCountdownSystemInitialized = true

            // 先刷新退出挽留倒计时数据
            countdownManager.refreshCountdowns()

            startCountdownTimer()
        }
    }

    /**
     * Loops until viewModelScope is cancelled when the ViewModel is cleared. The first tick comes
     * after one second because initializeCountdownSystem has just refreshed.
     */
    private fun startCountdownTimer() {
        viewModelScope.launch {
            while (true) {
                delay(1000L)
                // 刷新退出挽留倒计时数据
                countdownManager.refreshCountdowns()
            }
        }
    }

    // 先在 retain_pop offering 中按产品 ID 匹配 Package，找不到再遍历全部 offering
    private fun findPackageByProductId(offerings: Offerings, productId: String): Package? {
        if (productId.isBlank()) {
            return null
        }
        offerings.getCurrentOfferingForPlacement("retain_pop")
            ?.availablePackages
            ?.firstOrNull { it.product.id == productId }
            ?.let { return it }
        // The map also holds the retain_pop offering, so it may be scanned again here; the first
        // match in the map's iteration order wins.
        for (offering in offerings.all.values) {
            offering.availablePackages
                .firstOrNull { it.product.id == productId }
                ?.let { return it }
        }
        return null
    }

    /**
     * Returns null when the unload-retain config is absent, when offerings have not loaded, or
     * when no package's product id equals the configured androidPackageId.
     */
    fun getUnloadRetainOffer(): MatchedUnloadRetain? {
        val config = _uiState.value.paywallConfig
        val unloadRetainConfig = config.getUnloadRetainConfig() ?: return null
        val offerings = _uiState.value.offerings ?: return null

        val matchedPackage = findPackageByProductId(
            offerings = offerings,
            productId = unloadRetainConfig.androidPackageId
        )

        return if (matchedPackage == null) {
            null
        } else {
            MatchedUnloadRetain(unloadRetainConfig, matchedPackage)
        }
    }

    /**
     * Each tick subtracts one after a one-second delay, so 5 reaches 0 after about five seconds. A
     * value of zero or below never enters the loop. stopRetentionCountdown sets 0, which ends the
     * loop after its current delay.
     */
    fun startRetentionCountdown(seconds: Int) {
        DebugFlags.log {
            "启动挽留弹窗倒计时: ${seconds}秒"
        }

        _retentionCountdown.value = seconds

        // 每秒递减挽留倒计时，归零或被停止时结束
        viewModelScope.launch {
            while (_retentionCountdown.value > 0) {
                delay(1000L)
                _retentionCountdown.value = _retentionCountdown.value - 1
            }
        }
    }

    /**
     * Unlike getUnloadRetainOffer, this looks only inside the retain_pop offering and chooses the
     * configured offer by that offering's identifier. It returns null when offerings, the
     * placement, the configured offer or a package with the matching product id is missing.
     */
    fun getRetentionOfferPackage(): MatchedRetentionOffer? {
        val paywallConfig = _uiState.value.paywallConfig
        val offerings = _uiState.value.offerings ?: return null
        val retainPopOffering = offerings.getCurrentOfferingForPlacement("retain_pop") ?: return null
        val retentionOffer = paywallConfig.getRetentionOfferForOffering(retainPopOffering.identifier)
            ?: return null
        val packageCandidates = retainPopOffering.availablePackages
        if (packageCandidates.isEmpty()) {
            return null
        }

        return packageCandidates.firstOrNull { it.product.id == retentionOffer.androidPackageId }
            ?.let { MatchedRetentionOffer(retentionOffer, it) }
    }

    fun stopRetentionCountdown() {
        _retentionCountdown.value = 0
    }

    /**
     * Watches the user's document stream for up to 27000 ms; the caller treats a false result as a
     * sync timeout.
     */
    private suspend fun waitForMembershipSync(session: UploadSession): Boolean {
        DebugFlags.log {
            "开始监听会员状态同步，userId=${session.userId}, timeout=27000ms"
        }

        val userFlow = userDocumentService.observeUserDocument(session.userId)
        return userFlow.toUserProfileFlow().awaitMembershipSync(27000L)
    }

    /**
     * 处理会员购买成功后的任务恢复：先等待会员文档同步，再恢复已保存的上传任务。
     */
    suspend fun resumeTaskAfterMembershipPurchase(sessionId: String): PhotoUploadService.UploadFlow? {
        DebugFlags.log { "=== 会员购买成功后等待积分同步并恢复任务 === SessionID: $sessionId" }

        val session = uploadSessionManager.getUploadSession(sessionId) ?: run {
            DebugFlags.w { "会员购买成功但Session已过期或不存在: $sessionId" }
            return null
        }

        return try {
            // ⭐ 等待同步完成
            val synced = waitForMembershipSync(session)
            // On timeout the pipeline is not run and the session is kept, so the task can still be
            // resumed later.
            if (!synced) {
                Log.e("MiraLog", "会员状态同步超时，sessionId: $sessionId")
                return PhotoUploadService.UploadFlow.Error(context.getString(R.string.membership_sync_timeout))
            }

            // 立即尝试创建任务
            val result = photoUploadService.processSavedUploadSession(session)

            // Both branches return the pipeline result; only a created task removes the saved
            // session.
            if (result.isTaskCreated()) {
                DebugFlags.log {
                    "会员状态同步后任务创建成功，清理Session: $sessionId"
                }
                uploadSessionManager.clearUploadSession(sessionId)
                result
            } else {
                DebugFlags.i { "会员状态已同步但任务恢复未创建任务，flow=${result::class.simpleName}" }
                result
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "会员购买后等待会员状态同步异常", e)
            PhotoUploadService.UploadFlow.Error(
                e.message ?: context.getString(R.string.task_processing_failed)
            )
        }
    }

    companion object {
        /**
         * 通过 TaskKind 解析任务子类型，无法解析时回退为 AI_VIDEO。
         */
        internal fun resolveTaskSubType(taskSubType: UploadSessionTaskSubType?): UploadSessionTaskSubType {
            return TaskKind.fromSessionTaskSubType(taskSubType).sessionTaskSubType
                ?: UploadSessionTaskSubType.AI_VIDEO
        }
    }
}
