/*
 * Drives the credit-pack purchase screen: it loads the remote paywall config and RevenueCat
 * offerings in parallel into one UI state, and keeps the screen loading until both have arrived.
 * After that, it starts per-product countdown timers that tick once a second through
 * CountdownRepository. Purchases and restores go through RevenueCat and report results into the
 * same state. After a purchase, createTaskAfterPurchase waits for the bought credits to appear on
 * the user document, then replays the saved upload session to create the pending task. All state
 * changes read the current value and write back a modified copy.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.config.RemoteConfigRepository
import logging.DebugFlags
import app.subscription.RevenueCatService
import app.subscription.SubscriptionException
import app.subscription.SubscriptionRepository2
import app.media.CountdownRepository
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.UploadSession
import com.zaldavo.goglowai.data.UploadSessionManager
import com.zaldavo.goglowai.data.UploadSessionTaskSubType
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.data.toUserProfile
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.data.upload.toTaskConfig
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.ProductType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The constructor forwards context, subscriptionRepository and revenueCatService to
 * BaseSubscriptionViewModel; the other dependencies are kept as fields.
 */
@HiltViewModel
class CoinPurchaseViewModel @Inject constructor(
    @ApplicationContext context: Context,
    subscriptionRepository: SubscriptionRepository2,
    revenueCatService: RevenueCatService,
    private val remoteConfigManager: RemoteConfigRepository,
    private val uploadSessionManager: UploadSessionManager,
    private val photoUploadService: PhotoUploadService,
    private val userDocumentService: UserDocumentService,
    private val countdownManager: CountdownRepository
) : BaseSubscriptionViewModel(context, subscriptionRepository, revenueCatService) {
    
    /**
     * Single mutable source of screen state. Every writer copies the latest value, so fields set
     * by one loader (paywallConfig, offerings, error) survive updates from the others.
     */
    private val _uiState = MutableStateFlow(CoinPurchaseUiState())
    val uiState: StateFlow<CoinPurchaseUiState> = _uiState.asStateFlow()
    
    // 标志倒计时系统是否已初始化完成，防止重复初始化
    private var isCountdownSystemInitialized = false
    
    // 直接使用CountdownRepository的countdowns StateFlow
    val countdownState: StateFlow<Map<String, Int>> = countdownManager.countdowns

    /**
     * Loading is switched on before loadData starts, so the first state the UI sees already has
     * isLoading true.
     */
    init {
        // 显示加载状态，确保在数据加载完成前不显示套餐
        _uiState.value = _uiState.value.copy(isLoading = true)
        
        // 一次性加载所有必需数据
        loadData()
    }
    
    /**
     * 检查关键数据是否已加载，然后初始化倒计时
     * 关键数据：
     * 1. PaywallConfig (paywallFlow -> miraCredits)
     * 2. Offerings (RevenueCat的mira_credits offerings)
     */
    private fun checkAllDataLoaded() {
        // Gate shared by both loaders; it runs after every paywall emission and after a successful
        // offerings fetch, so it fires on whichever arrives last.
        val currentState = _uiState.value
        val hasOfferings = currentState.offerings != null
        // A paywall that has arrived but lists no credit products counts as not loaded. For
        // example, one with three credits and offerings still null and no error keeps the screen
        // loading.
        val hasPaywallConfig = currentState.paywallConfig.getMiraCredits().isNotEmpty()
        
        // 如果PaywallConfig和Offerings都已加载（或至少加载完成/失败），则停止初始加载
        // 注意：Offerings可能为null（加载失败），这也算加载完成
        if (hasPaywallConfig && (hasOfferings || currentState.error != null)) {
            // 先更新UI状态，停止初始加载
            _uiState.value = currentState.copy(
                isLoading = false
            )
            
            // 然后初始化倒计时系统
            if (!isCountdownSystemInitialized) {
                // The flag is set right after launching, not after the coroutine finishes, so a
                // second paywall emission arriving meanwhile cannot launch a second
                // initialization.
                initializeCountdownSystem()
                isCountdownSystemInitialized = true
            }
        }
    }
    
    /**
     * 初始化倒计时系统
     * 
     * 注意：此方法只能在所有关键数据加载完成后调用
     * 依赖于 paywallConfig 和 offerings 数据
     */
    private fun initializeCountdownSystem() {
        // Runs in viewModelScope, so the work, including the update loop it starts, is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            try {
                // 1. 从CountdownRepository加载之前保存的倒计时状态
                countdownManager.refreshCountdowns()
                
                // 输出恢复后的倒计时状态日志
                DebugFlags.log {
                    "已恢复保存的积分商品倒计时"
                }
                
                // 2. 为miraCredits列表中的商品启动倒计时
                val currentState = _uiState.value
                // Reads the state at this moment, so a paywall update arriving later does not
                // start countdowns for products added afterwards.
                currentState.paywallConfig?.let { paywallConfig ->
                    var hasStartNewCountdown = false
                    // Each credit entry is keyed by its androidPackageId, which is the same id the
                    // countdown map and the timers use.
                    paywallConfig.getMiraCredits().forEach { miraCredit ->
                        // 只启动倒计时配置大于0且尚未开始的倒计时（通过isRunning检查是否已在运行）
                        if (miraCredit.countdownSeconds > 0 && !countdownManager.isRunning(miraCredit.androidPackageId)) {
                            // Example: a credit with countdownSeconds 3600 and no running timer
                            // starts a one-hour countdown. Entries with 0 or a negative value, or
                            // with a timer restored as running by refreshCountdowns, are left
                            // untouched.
                            countdownManager.startCountdown(miraCredit.countdownSeconds, miraCredit.androidPackageId)
                            hasStartNewCountdown = true
                            
                            DebugFlags.log {
                                "为积分商品 ${miraCredit.androidPackageId} 启动倒计时: ${miraCredit.countdownSeconds}秒"
                            }
                        }
                    }
                    
                    // 3. 如果启动了新的倒计时，立即更新状态以确保UI显示
                    if (hasStartNewCountdown) {
                        // 立即更新一次状态，确保新启动的倒计时界面被显示
                        paywallConfig.getMiraCredits().forEach { miraCredit ->
                            if (countdownManager.isRunning(miraCredit.androidPackageId)) {
                                // Pushes a value for every running timer at once, so new
                                // countdowns show before the first one-second tick of the update
                                // loop.
                                countdownManager.updateCountdown(miraCredit.androidPackageId)
                            }
                        }
                        
                        DebugFlags.log {
                            "立即更新积分商品倒计时状态以确保UI显示"
                        }
                    }
                }
                
                // 标记初始化完成
                isCountdownSystemInitialized = true
                
                // 4. 启动倒计时更新循环
                startCountdownUpdateLoop()
                
            } catch (e: Exception) {
                // Any failure here also means startCountdownUpdateLoop is never reached, so no
                // periodic ticking happens.
                Log.e("MiraLog", "初始化积分商品倒计时系统失败", e)
            }
        }
    }
    
    /**
     * Each loader runs in its own child coroutine. The paywall collection suspends for as long as
     * that flow keeps emitting, and would otherwise hold back the offerings fetch.
     */
    private fun loadData() {
        viewModelScope.launch {
            // 并行加载PaywallConfig和Offerings，都加载完成后才显示套餐
            launch {
                // Runs in parallel with the offerings fetch below.
                observePaywallConfig()
            }
            launch {
                loadCreditsOfferings()
            }
        }
    }
    
    /**
     * 监听远程配置中的定价配置
     */
    private suspend fun observePaywallConfig() {
        // Every emission replaces paywallConfig and re-runs the gate, so config changes after the
        // first load still reach the UI state.
        remoteConfigManager.paywall.collect { paywallConfig ->
            DebugFlags.log {
                "CoinPurchase PaywallConfig 更新: miraCredits有${paywallConfig.getMiraCredits().size}个商品"
            }
            // Only paywallConfig changes here; isLoading is left for checkAllDataLoaded to decide.
            _uiState.value = _uiState.value.copy(paywallConfig = paywallConfig)
            //检查是否所有数据已加载完成
            checkAllDataLoaded()
        }
    }

    /**
     * 加载积分定价商品
     */
    private suspend fun loadCreditsOfferings() {
        // This outer catch handles exceptions thrown by the call itself or inside the fold
        // lambdas; a failed Result is handled by onFailure instead.
        try {
            DebugFlags.log {
                "开始加载mira_credits offerings"
            }
            
            // 1. 获取所有offerings数据
            revenueCatService.getOfferings2().fold(
                onSuccess = { offerings ->
                    // 2. 输出调试信息
                    DebugFlags.log {
                        "获取到offerings: current=${offerings?.current?.identifier}, all=${offerings?.all?.keys}"
                    }
                    
                    // 3. 通过 credits placement 获取积分套餐，找不到时查找包含一次性购买商品的套餐
                    var creditsOffering = offerings?.getCurrentOfferingForPlacement("credits")
                    if (creditsOffering == null) {
                        // Fallback path, used when the "credits" placement resolves to no
                        // offering.
                        DebugFlags.warn {
                            "未找到 credits placement offering，尝试查找包含一次性购买商品的offering"
                        }
                        // Takes the first offering in the all map that has at least one package
                        // that is CUSTOM or whose product is INAPP. It yields null when offerings
                        // is null or no offering qualifies.
                        creditsOffering = offerings?.all?.values?.firstOrNull { offering ->
                            offering.availablePackages.any { pkg ->
                                pkg.packageType == PackageType.CUSTOM || pkg.product.type == ProductType.INAPP
                            }
                        }
                        if (creditsOffering != null) {
                            DebugFlags.log {
                                "找到包含一次性购买商品的offering: ${creditsOffering.identifier}"
                            }
                        }
                    }
                    
                    // 4. 处理找到的offering
                    creditsOffering?.let { offering ->
                        // 4.1 从offering中获取一次性购买的商品（CUSTOM 或 INAPP 类型）
                        val oneTimeProducts = offering.availablePackages.filter { pkg ->
                            // 使用 packageType 为 CUSTOM 或 product.type 为 INAPP 的包（一次性购买）
                            pkg.packageType == PackageType.CUSTOM || pkg.product.type == ProductType.INAPP
                        }
                        
                        // 4.2 输出筛选后的商品
                        DebugFlags.log {
                            "找到积分商品 offering: ${offering.identifier}，包含${oneTimeProducts.size}个一次性购买商品"
                        }
                        
                        // 4.3  创建新的 offering 只包含积分商品，更新ui界面
                        if (oneTimeProducts.isNotEmpty()) {
                            // Builds a copy of the offering holding only the one-time packages.
                            // For example, an offering with a monthly subscription and two CUSTOM
                            // credit packs becomes one with just those two packs.
                            val creditsOfferings = Offering(
                                identifier = offering.identifier,
                                serverDescription = offering.serverDescription,
                                metadata = offering.metadata,
                                availablePackages = oneTimeProducts
                            )
                            // The filtered offering becomes both current and the only entry in
                            // all, so readers of either see the same credit packages.
                            val creditsOfferingsObj = Offerings(current = creditsOfferings, all = mapOf(offering.identifier to creditsOfferings))
                            
                            // This sets isLoading false directly, even though the
                            // checkAllDataLoaded call below has not yet run.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                offerings = creditsOfferingsObj
                            )
                        } else {
                            DebugFlags.warn {
                                "找到offering但没有一次性购买商品"
                            }
                            // An offering without one-time packages leaves offerings null with no
                            // error set.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                offerings = null
                            )
                        }
                    } ?: run {
                        DebugFlags.warn {
                            "未找到任何包含积分商品的offering"
                        }
                        // Same outcome as above, for the case where no offering was found at all.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            offerings = null
                        )
                    }
                    
                    // 检查是否所有数据已加载完成
                    checkAllDataLoaded()
                },
                onFailure = { e ->
                    Log.e("MiraLog", "加载mira_credits offerings失败: ${e.message}")
                    
                    _uiState.value = _uiState.value.copy(
                        error = context.getString(R.string.coin_purchase_load_error, e.message),
                        isLoading = false
                    )
                }
            )
            
        } catch (e: Exception) {
            Log.e("MiraLog", "加载mira_credits offerings失败: ${e.message}")
            
            _uiState.value = _uiState.value.copy(
                error = context.getString(R.string.coin_purchase_load_error, e.message),
                isLoading = false
            )
        }
    }
    
    /**
     * 启动倒计时更新循环
     * 定期检查所有正在运行的倒计时并更新状态
     */
    private fun startCountdownUpdateLoop() {
        // The ticker waits one second before each emission and stops once the coroutine is
        // cancelled, for example when viewModelScope is cleared.
        viewModelScope.launch {
            flow {
                while (currentCoroutineContext().isActive) {
                    delay(1000) // 每秒更新一次
                    emit(Unit)
                }
            }.collect {
                // 检查是否还有运行中的倒计时
                val countdowns = countdownManager.refreshCountdowns()
                
                // refreshCountdowns returns a map keyed by product id; its keys decide which
                // timers get updated on this tick.
                if (countdowns.isEmpty()) {
                    // 没有运行中的倒计时时只记录日志，循环继续运行
                    DebugFlags.log {
                        "所有积分商品倒计时已完成，停止定时器"
                    }
                    // Only this tick is skipped; the next emission checks again.
                    return@collect
                }
                
                // 更新所有运行中的倒计时
                countdowns.keys.forEach { productId ->
                    try {
                        // Each product is guarded on its own, so one failing update does not stop
                        // the others in the same tick.
                        countdownManager.updateCountdown(productId)
                    } catch (e: Exception) {
                        Log.e("MiraLog", "更新积分商品倒计时失败: $productId", e)
                    }
                }
            }
        }
    }
    
    /**
     * 等待购买的积分同步到用户文档
     * 
     * @return true 如果积分同步成功
     */
    private suspend fun waitForPurchasedCredits(session: UploadSession): Boolean {
        // 判断任务是否需要积分
        val taskConfig = session.toTaskConfig()
        // The cost comes from the task config derived from the saved session, not from the
        // purchased package.
        val requiredCredits = taskConfig.creditCost
        
        // 如果任务无需积分，直接返回成功
        if (requiredCredits <= 0L) {
            DebugFlags.log {
                "任务无需积分，跳过积分同步等待"
            }
            return true
        }
        
        DebugFlags.log {
            "开始监听积分同步，userId=${session.userId}, requiredCredit=$requiredCredits, timeout=27000ms"
        }
        
        // Documents that are null or fail to convert to a profile are dropped, so awaitCreditSync
        // sees only real profiles. Its Boolean, given the required amount and a 27000 ms limit, is
        // returned as is.
        val currentProfile = userDocumentService.observeUserDocument(session.userId).mapNotNull { it?.toUserProfile() }
        
        // 超过27秒视为超时
        return currentProfile.awaitCreditSync(
            requiredCredits,
            27000L
        )
    }
    
    /**
     * Called by the UI once it has shown the error, so the same message is not shown again.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Resets the one-shot success flag that purchasePackage and restorePurchases set.
     */
    fun clearPurchaseSuccess() {
        _uiState.value = _uiState.value.copy(purchaseSuccess = false)
    }

    /**
     * Returns null only when the session is missing or expired. It returns Error on a sync timeout
     * or an exception, and otherwise returns the flow produced by replaying the session.
     */
    suspend fun createTaskAfterPurchase(sessionId: String): PhotoUploadService.UploadFlow? {
        DebugFlags.log {
            "=== 积分购买成功后重新检查任务门槛 === SessionID: $sessionId"
        }
        
        // 1. 获取Session数据，如果过期则返回null
        val session = uploadSessionManager.getUploadSession(sessionId)
        // No session means there is nothing to replay.
        if (session == null) {
            DebugFlags.error {
                "积分购买成功但Session已过期或不存在: $sessionId"
            }
            return null
        }
        
        DebugFlags.log {
            "获取到Session: 模板=${session.template?.name ?: "AI_VIDEO"}, " +
            "prompt=${session.prompt}, taskSubType=${session.taskSubType}, frameTypes=${session.frameTypes}"
        }
        
        return try {
            // 2. 等待积分同步到用户文档
            val creditsSynced = waitForPurchasedCredits(session)
            
            // On a timeout the session is not processed and stays stored.
            if (!creditsSynced) {
                // 如果积分同步超时，返回错误
                Log.e("MiraLog", "积分同步超时，sessionId: $sessionId")
                return PhotoUploadService.UploadFlow.Error(context.getString(R.string.coin_purchase_sync_timeout))
            }
            
            // 3. 重新执行任务检查管线
            DebugFlags.log {
                "开始重新执行任务检查管线，sessionId: ${session.sessionId}"
            }
            // Replays the saved session through the same checks an upload goes through, now with
            // the credits available.
            val flow = photoUploadService.processSavedUploadSession(session)
            
            // 4. 检查是否成功创建任务
            if (flow.isTaskCreated()) {
                // 任务创建成功，清理Session记录
                DebugFlags.log {
                    "任务创建成功，清理Session: $sessionId"
                }
                // The session is cleared only after a task was created; every other outcome leaves
                // it in place.
                uploadSessionManager.clearUploadSession(sessionId)
                
                DebugFlags.log {
                    "=== 积分购买后任务恢复完成 ==="
                }
                // Both branches return the same flow; they differ only in whether the session was
                // cleared and what is logged.
                return flow
            } else {
                // 任务未创建成功，返回原结果
                DebugFlags.log {
                    "积分购买后任务恢复未创建任务，flow=${flow::class.simpleName}"
                }
                return flow
            }
            
        } catch (e: Exception) {
            Log.e("MiraLog", "积分购买后任务创建异常", e)
            // Falls back to the generic task_creation_failed text when the exception has no
            // message.
            return PhotoUploadService.UploadFlow.Error(e.message ?: context.getString(R.string.task_creation_failed))
        }

    }
    
    /**
     * 购买积分商品
     * 
     * @param context 上下文，用于RevenueCat购买流程
     * @param pkg RevenueCat的Package对象，包含商品信息
     */
    fun purchasePackage(context: Context, pkg: com.revenuecat.purchases.Package) {
        // Inside this method, context is the parameter, which shadows the class-level one, so
        // error strings are resolved from the caller's context.
        viewModelScope.launch {
            
            // Clears any earlier error before the purchase starts, so a stale message does not
            // remain next to the new attempt.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null
            )
            
            try {
                DebugFlags.log {
                    "开始购买积分商品: ${pkg.product.id}"
                }
                
                // 使用RevenueCat购买积分商品
                val purchaseResult = revenueCatService.purchase2(context, pkg)
                // On success only isLoading and purchaseSuccess change; credits are expected to
                // arrive through the user document, which waitForPurchasedCredits watches.
                purchaseResult.fold(
                    onSuccess = {
                        DebugFlags.log {
                            "积分商品购买成功"
                        }
                        
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            purchaseSuccess = true
                        )
                    },
                    onFailure = { exception ->
                        Log.e("MiraLog", "积分商品购买失败: ${exception.message}")
                        
                        val errorMessage = if (exception is SubscriptionException && exception.recoverable) {
                            // A SubscriptionException marked recoverable is shown as a
                            // cancellation rather than using its own message.
                            context.getString(R.string.purchase_cancelled)
                        } else {
                            // Any other failure shows its own message, or purchase_failed when the
                            // message is null.
                            exception.message ?: context.getString(R.string.purchase_failed)
                        }
                        
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = errorMessage
                        )
                    }
                )
            } catch (e: Exception) {
                // Covers exceptions thrown outside the Result, for example by purchase2 itself.
                Log.e("MiraLog", "积分商品购买失败: ${e.message}")
                
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: context.getString(R.string.purchase_error)
                )
            }
        }
    }
    
    /**
     * 恢复购买
     */
    fun restorePurchases() {
        // The hooks map the base class restore flow onto this screen's state. Any result, whatever
        // its state value, is treated as a success and sets purchaseSuccess.
        performRestorePurchases(
            onStart = {
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    error = null
                )
            },
            onResult = { state ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    purchaseSuccess = true
                )
                DebugFlags.log { "金币购买页恢复购买完成，状态: $state" }
            },
            onError = { errorMessage ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = errorMessage
                )
            }
        )
    }

    /**
     * resolveTaskSubType passes the session sub-type through TaskKind. When the matching kind has
     * no session sub-type, it returns AI_VIDEO.
     */
    companion object {
        // 将Session的任务子类型映射为TaskKind对应的子类型，未知时默认AI_VIDEO
        internal fun resolveTaskSubType(taskSubType: UploadSessionTaskSubType?): UploadSessionTaskSubType {
            return TaskKind.fromSessionTaskSubType(taskSubType).sessionTaskSubType
                ?: UploadSessionTaskSubType.AI_VIDEO
        }
    }
}
