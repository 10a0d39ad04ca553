/*
 * Abstract ViewModel base that gives subclasses subscription checks, RevenueCat login and logout,
 * and restore-purchases through RevenueCatService and SubscriptionRepository2. The query methods
 * are suspend functions that catch exceptions and return false or Unsubscribed instead of
 * throwing. Login and logout go to both the repository's service reference and the injected one.
 * Restore runs in viewModelScope and reports through callbacks in a fixed order: onStart, then
 * onResult or onError, then onFinally.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.DebugFlags as DebugLog
import app.subscription.RevenueCatService
import app.subscription.SubscriptionRepository2
import app.subscription.SubscriptionState2
import com.zaldavo.goglowai.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

abstract class BaseSubscriptionViewModel(
    @ApplicationContext val context: Context,
    val subscriptionRepository: SubscriptionRepository2,
    val revenueCatService: RevenueCatService
) : ViewModel() {

    companion object {
        private const val TAG = "BaseSubscriptionViewModel"
    }

    /**
     * 检查是否有活跃订阅
     * @return true 表示有活跃订阅，false 表示无订阅或查询失败
     */
    suspend fun hasActiveSubscription(): Boolean {
        try {
            val result = revenueCatService.getCustomerInfo2()
            val customerInfo = result.getOrNull()
            // A failed Result gives null from getOrNull, so a lookup failure yields false rather
            // than an exception.
            return customerInfo?.let { revenueCatService.hasActiveEntitlement(it) } ?: false
        } catch (e: Exception) {
            Log.e(TAG, "检查订阅状态失败: ${e.message}", e)
            return false
        }
    }

    /**
     * 获取订阅状态
     * @return 订阅状态，查询失败时返回 Unsubscribed
     */
    suspend fun getSubscriptionStatus(): SubscriptionState2 {
        return try {
            subscriptionRepository.getSubscriptionStatus()
        } catch (e: Exception) {
            Log.e("MiraLog", "获取订阅状态失败: ${e.message}", e)
            // The fallback is Unsubscribed, which is a different state from the Inactive that a
            // restore without entitlements produces.
            SubscriptionState2.Unsubscribed
        }
    }

    /**
     * 检查是否有特定权限
     * @param entitlementId 权限 ID
     * @return true 表示有该权限，false 表示无或查询失败
     */
    suspend fun hasEntitlement(entitlementId: String): Boolean {
        return try {
            val result = revenueCatService.getCustomerInfo2()
            val customerInfo = result.getOrNull()
            // Comparing with == true turns a null customer, a missing entitlement key or an
            // inactive entry into false; only a present, active entry gives true.
            customerInfo?.entitlements?.get(entitlementId)?.isActive == true
        } catch (e: Exception) {
            Log.e(TAG, "检查权限失败: $entitlementId", e)
            false
        }
    }

    /**
     * 设置 RevenueCat 用户 ID
     *
     * @param userId 用户 ID
     */
    fun setUserId(userId: String) {
        // Both references are updated so that whichever one a later call goes through carries the
        // same user.
        subscriptionRepository.revenueCatService.logIn2(userId)
        revenueCatService.logIn2(userId)
    }

    /**
     * 退出登录时重置 RevenueCat 用户状态。
     */
    open fun logout() {
        subscriptionRepository.revenueCatService.logOut2()
        revenueCatService.logOut2()
    }

    /**
     * 执行恢复购买操作
     * @param onStart 开始时的回调
     * @param onResult 成功时的回调，返回订阅状态
     * @param onError 失败时的回调，返回错误信息
     * @param onFinally 结束时的回调
     */
    fun performRestorePurchases(
        onStart: () -> Unit = {},
        onResult: (SubscriptionState2) -> Unit,
        onError: (String) -> Unit,
        onFinally: () -> Unit = {}
    ) {
        // The callbacks run in viewModelScope, so the work is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            onStart()
            try {
                DebugLog.debug { "🔄 开始恢复购买..." }
                
                val result = revenueCatService.restorePurchases2()
                result.onSuccess { customerInfo ->
                    DebugLog.debug { "✅ 恢复购买成功" }
                    DebugLog.debug { "📊 活跃权限: ${customerInfo.entitlements.active.keys}" }
                    
                    val hasEntitlement = revenueCatService.hasActiveEntitlement(customerInfo)
                    // When no active entitlement is found, the state is Inactive and carries no
                    // customer info.
                    val state = if (hasEntitlement) {
                        val entitlementIds = revenueCatService.getActiveEntitlementIds(customerInfo)
                        SubscriptionState2.Active2(entitlementIds, customerInfo)
                    } else {
                        SubscriptionState2.Inactive
                    }
                    onResult(state)
                }.onFailure { exception ->
                    Log.e("MiraLog", "❌ 恢复购买失败: ${exception.message}")
                    onError(context.getString(R.string.restore_purchases_failed, exception.message))
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by onResult inside onSuccess, so a failing
                // callback is reported as a restore failure.
                Log.e("MiraLog", "❌ 恢复购买异常: ${e.message}", e)
                onError(context.getString(R.string.restore_purchases_failed, e.message))
            } finally {
                // This runs once onStart has returned, whether the restore succeeded, failed,
                // threw or was cancelled.
                onFinally()
            }
        }
    }
}
