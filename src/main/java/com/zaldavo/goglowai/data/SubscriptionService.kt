/*
 * Works out a user's subscription status from the customer info that RevenueCatService fetches,
 * and answers whether a template needs a subscription. checkSubscriptionStatus fetches the info,
 * asks the service whether any entitlement is active, and logs the active and all-entitlement
 * sets. It returns ACTIVE when an entitlement is active. When none is active, it returns EXPIRED
 * if any entitlement record exists and NONE if there are none. Missing customer info and thrown
 * exceptions both return NONE, and only the logged text tells those cases apart.
 */
package com.zaldavo.goglowai.data

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import javax.inject.Inject
import javax.inject.Singleton
import logging.DebugFlags
import app.subscription.RevenueCatService

@Singleton
class SubscriptionService @Inject constructor(
    private val revenueCatService: RevenueCatService
) {
    companion object {
        private const val TAG = "SubscriptionService"

        @JvmStatic
        fun describeNullCustomerInfo(): String {
            return "CustomerInfo为null，可能网络异常"
        }

        @JvmStatic
        fun describeExpiredFallback(): String {
            return "发现历史订阅但无活跃订阅，判定为过期"
        }

        @JvmStatic
        fun describeActiveResult(): String {
            return "=== 订阅状态检查完成 === 结果: ACTIVE"
        }

        @JvmStatic
        fun describeErrorResult(): String {
            return "=== 订阅状态检查完成 === 结果: ERROR"
        }

        @JvmStatic
        fun describeNoneResult(): String {
            return "=== 订阅状态检查完成 === 结果: NONE"
        }

        @JvmStatic
        fun describeCheckFailure(e: Exception): String {
            return "订阅状态检查失败: ${e.message}"
        }
    }
    
    /**
     * 检查用户订阅状态
     */
    suspend fun checkSubscriptionStatus(userId: String): SubscriptionStatus {
        DebugFlags.logDebug(TAG) { describeCheckStart(userId) }
        return try {
            // 从RevenueCat获取订阅信息
            val customerInfo = revenueCatService.getCustomerInfo2().getOrNull()
            
            if (customerInfo == null) {
                DebugFlags.logWarning(TAG) { describeNullCustomerInfo() }
                DebugFlags.logDebug(TAG) { describeNoneResult() }
                // This return leaves the function from inside the try, so the subscription checks
                // below are skipped.
                return SubscriptionStatus.NONE
            }
            
            // The status depends only on this answer, and the entitlement maps logged below serve
            // only as diagnostics.
            val isSubscribed = revenueCatService.hasActiveEntitlement(customerInfo)

            // 关键诊断日志 - 显示所有可用的权限集合
            val allEntitlements = customerInfo.entitlements.all
            DebugFlags.logDebug(TAG) { describeActiveEntitlements(customerInfo) }
            DebugFlags.logDebug(TAG) { describeAllEntitlements(allEntitlements) }
            
            // 详细记录活跃权限集合的信息
            customerInfo.entitlements.active.forEach { (key, value) ->
                DebugFlags.logDebug(TAG) { describeEntitlement(key, value) }
            }
            
            if (isSubscribed) {
                DebugFlags.logDebug(TAG) { describeActiveResult() }
                SubscriptionStatus.ACTIVE
            } else {
                // 检查是否实际上有订阅记录但已过期
                if (allEntitlements.isNotEmpty()) {
                    // Called only on the expired path, before EXPIRED is logged, and its return
                    // value does not change the result.
                    revenueCatService.checkSubscription(userId)
                    DebugFlags.logDebug(TAG) { describeExpiredFallback() }
                    DebugFlags.logDebug(TAG) { describeExpiredResult() }
                    
                    SubscriptionStatus.EXPIRED
                } else {
                    DebugFlags.logDebug(TAG) { describeNoRecords() }
                    DebugFlags.logDebug(TAG) { describeNoneResultOnEmpty() }
                    SubscriptionStatus.NONE
                }
            }
        } catch (e: Exception) {
            DebugFlags.logError(TAG, e) { describeCheckFailure(e) }
            DebugFlags.logDebug(TAG) { describeErrorResult() }
            SubscriptionStatus.NONE
        }
    }
    
    /**
     * 检查特定模板是否需要订阅
     * 模板都需要订阅才能使用
     */
    suspend fun requiresSubscription(template: Template): Boolean {
        // The template is used only in this log message; the answer is true for every template.
        DebugFlags.logDebug(TAG) { describeTemplateRequirement(template) }
        
        // 所有模板都需要订阅才能使用
        return true
    }
    
    // 诊断日志函数

    private fun describeActiveEntitlements(customerInfo: CustomerInfo): String {
        return "活跃权限集合: ${customerInfo.entitlements.active.keys}"
    }

    private fun describeEntitlement(key: String, entitlementInfo: EntitlementInfo): String {
        // Called once for each active entitlement, recording whether it is active, when it expires
        // and whether it renews.
        return "权限 '$key' 详情: isActive=${entitlementInfo.isActive}, expirationDate=${entitlementInfo.expirationDate}, willRenew=${entitlementInfo.willRenew}"
    }

    private fun describeAllEntitlements(allEntitlements: Map<String, EntitlementInfo>): String {
        return "所有权限集合: ${allEntitlements.keys}"
    }


    private fun describeCheckStart(userId: String): String {
        return "=== 检查订阅状态开始 === 用户ID: $userId"
    }

    private fun describeNoRecords(): String {
        return "未发现任何订阅记录"
    }

    private fun describeTemplateRequirement(template: Template): String {
        return "模板[${template.id} - ${template.name}]订阅需求检查: 所有模板都需要订阅"
    }

    private fun describeNoneResultOnEmpty(): String {
        // Has the same text as describeNoneResult, but is used only on the branch where no
        // entitlement records exist.
        return "=== 订阅状态检查完成 === 结果: NONE"
    }

    private fun describeExpiredResult(): String {
        return "=== 订阅状态检查完成 === 结果: EXPIRED"
    }
}
