package com.zaldavo.goglowai.data.upload

/**
 * 订阅检查器接口
 * 职责：检查用户是否有权限使用服务
 */
interface SubscriptionChecker {
    /** 检查器名称，用于日志 */
    val name: String
    
    /** 执行检查 */
    suspend fun check(context: SubscriptionCheckContext): CheckResult
}
