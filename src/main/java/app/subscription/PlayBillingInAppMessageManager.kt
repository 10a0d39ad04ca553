/*
 * Shows Google Play transactional in-app messages on an Activity, at most once per 30 minutes.
 * Each call first checks the Activity. Then, under the mutex, it applies the rate limit, builds or
 * reuses one BillingClient, connects it if needed, checks feature support and asks the client to
 * show TRANSACTIONAL messages.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.analytics2.AnalyticsManager
import logging.DebugFlags
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.PendingPurchasesParams
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PlayBillingInAppMessageManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsManager: AnalyticsManager
) {
    /**
     * Built on first use and reused afterwards; it is only reached under the mutex, so concurrent
     * calls cannot build two clients.
     */
    private var billingClient: BillingClient? = null

    // Rate limiting
    private val mutex = Mutex()
    /**
     * elapsedRealtime of the last attempt; 0 means no attempt yet, and the skip check never
     * throttles that case.
     */
    private var lastCheckTimeMillis: Long = 0

    companion object {
    }

    private fun getOrCreateBillingClient(): BillingClient {
        // The no-op listener ignores purchase updates, and automatic reconnection lets the cached
        // client reconnect after a disconnect.
        return billingClient ?: BillingClient.newBuilder(context)
            .setListener { _, _ -> } // PurchasesUpdatedListener，不处理购买更新
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts() // 检查一次性商品购买的待处理交易
                    .build()
            )
            .enableAutoServiceReconnection()
            .build()
            .also { billingClient = it }
    }

    private suspend fun ensureBillingClientReady(client: BillingClient): Boolean {
        if (client.isReady) return true

        return try {
            // Suspends until BillingSetupListener resumes with the setup result; a disconnect
            // alone does not resume it.
            val startResult = suspendCancellableCoroutine<BillingResult> { cont ->
                client.startConnection(BillingSetupListener(cont))
            }
            if (startResult.responseCode == BillingClient.BillingResponseCode.OK) true else {
                DebugFlags.warn { "Play Billing 启动连接失败: code=${startResult.responseCode}, msg=${startResult.debugMessage}" }
                false
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation keeps propagating instead of being logged and turned into
            // false by the handler below.
            throw e
        } catch (e: Exception) {
            Log.e("MiraLog", "Play Billing 服务连接异常", e)
            false
        }
    }

    suspend fun showTransactionalMessagesIfAvailable(activity: Activity, onComplete: () -> Any?) {
        if (activity.isFinishing || activity.isDestroyed) {
            DebugFlags.warn { "Activity 正在销毁，跳过 InAppMessage 展示" }
            return
        }

        // Mutexed rate-limiting check
        mutex.withLock {
            val currentTime = SystemClock.elapsedRealtime()
            // 30 分钟内最多检查一次
            val shouldSkip = lastCheckTimeMillis != 0L && currentTime - lastCheckTimeMillis < 1_800_000L

            if (shouldSkip) {
                DebugFlags.debug { "InAppMessage 请求过于频繁，跳过本次检查" }
                return
            }
            // Stamped before connecting, so a failed connection or an unsupported feature still
            // counts as the attempt for the next 30 minutes.
            lastCheckTimeMillis = currentTime

            val client = getOrCreateBillingClient()
            val isReady = ensureBillingClientReady(client)
            if (!isReady) return

            // 2. 使用 BillingClient.isFeatureSupported("bbb")
            val featureResult = client.isFeatureSupported(BillingClient.FeatureType.IN_APP_MESSAGING)
            if (featureResult.responseCode != BillingClient.BillingResponseCode.OK) {
                DebugFlags.warn { "当前设备/账号不支持应用内消息: code=${featureResult.responseCode}, msg=${featureResult.debugMessage}" }
                return
            }

            // 3. 注册应用内消息类别
            val messageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build()

            // 4. 执行展示流程
            val result = client.showInAppMessages(activity, messageParams) { _ ->
                onComplete()
            }

            // onComplete runs from the listener without the response; only this synchronous result
            // is logged.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                DebugFlags.warn { "展示应用内消息失败: code=${result.responseCode}, msg=${result.debugMessage}" }
            }
        }
    }
}
