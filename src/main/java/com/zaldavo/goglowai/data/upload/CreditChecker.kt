/*
 * Checks whether the user has enough credit for a task, as one SubscriptionChecker step that
 * returns Continue or Stop. A zero-cost task passes at once, a paid task with no loaded profile
 * stops with an error flow, and enough credit passes. On a shortfall it saves an upload session,
 * writes its sessionId back into the shared context, and picks the stop flow by premium status.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.UploadSession
import com.zaldavo.goglowai.data.UploadSessionManager
import logging.DebugFlags

/**
 * 积分检查器
 * 检查用户积分是否充足
 */
class CreditChecker(
    private val uploadSessionManager: UploadSessionManager,
    private val sessionIdGenerator: () -> String
) : SubscriptionChecker {

    override val name: String
        get() = "CreditChecker"

    companion object {
        @JvmStatic
        fun creditCheckMessage(): String = "\u5f00\u59cb\u68c0\u67e5\u79ef\u5206"

        @JvmStatic
        fun describeSavedSession(sessionId: String, session: UploadSession): String =
            "\u4f1a\u8bdd\u5df2\u4fdd\u5b58\uff0csessionId: $sessionId, prompt: ${session.prompt}, frameTypes: ${session.frameTypes}"
    }
    
    override suspend fun check(context: SubscriptionCheckContext): CheckResult {
        DebugFlags.log(name) { creditCheckMessage() }
        
        // 1. 如果任务不需要积分，直接通过
        if (context.taskConfig.creditCost == 0L) {
            DebugFlags.log(name) { "\u4efb\u52a1\u65e0\u9700\u79ef\u5206\uff0c\u8df3\u8fc7\u68c0\u67e5" }
            return CheckResult.Continue
        }
        
        // 2. 检查用户信息是否加载
        val userProfile = context.userProfile
        // The profile is only needed for paid tasks, so a free task passes even when no profile is
        // loaded.
        if (userProfile == null) {
            DebugFlags.logAlways(name) { "\u7528\u6237\u4fe1\u606f\u672a\u52a0\u8f7d" }
            return CheckResult.Stop(
                PhotoUploadService.UploadFlow.Error("User information not loaded")
            )
        }
        
        // 3. 检查积分是否充足
        val availableCredit = userProfile.creditInfo.totalCredit
        val requiredCredit = context.taskConfig.creditCost
        
        DebugFlags.log(name) { "用户积分: $availableCredit, 需要积分: $requiredCredit" }
        
        // Equal amounts pass: with totalCredit 5 and creditCost 5 the check continues, while 4
        // against 5 goes on to save a session.
        if (availableCredit >= requiredCredit) {
            DebugFlags.log(name) { "\u79ef\u5206\u5145\u8db3\uff0c\u7ee7\u7eed\u68c0\u67e5" }
            return CheckResult.Continue
        }
        
        // 4. 积分不足时保存会话，由付费状态决定进入订阅页或积分购买页
        DebugFlags.log(name) { "\u79ef\u5206\u4e0d\u8db3\uff0c\u4fdd\u5b58\u4f1a\u8bdd\u5e76\u6309\u4f1a\u5458\u72b6\u6001\u5206\u6d41" }
        
        // The session is saved before the flow is chosen, so both the premium and non-premium
        // flows carry the same id.
        val sessionId = saveSession(context)
        
        return CheckResult.Stop(
            if (userProfile.isPremium) {
                DebugFlags.log(name) { "\u7528\u6237\u662f\u4f1a\u5458\uff0c\u8df3\u8f6c\u79ef\u5206\u8d2d\u4e70\u9875" }
                // Premium users get the credit-insufficient flow with both amounts, for example 4
                // available and 5 required.
                context.taskConfig.toCreditInsufficientFlow(
                    availableCredit = availableCredit,
                    requiredCredit = requiredCredit,
                    sessionId = sessionId
                )
            } else {
                DebugFlags.log(name) { "\u7528\u6237\u4e0d\u662f\u4f1a\u5458\uff0c\u8df3\u8f6c\u4f1a\u5458\u9875" }
                context.taskConfig.toRequireSubscriptionFlow(sessionId)
            }
        )
    }
    
    /**
     * 保存上传会话
     * 没有 sessionId 时先生成一个，保存后写回上下文
     */
    private fun saveSession(context: SubscriptionCheckContext): String {
        // 如果还没有 sessionId，生成一个
        val sessionId = context.sessionId ?: sessionIdGenerator()
        
        // 保存会话
        val session = context.taskConfig.toUploadSession(
            sessionId = sessionId,
            userId = context.userId,
            uploadUrls = context.uploadUrls
        )
        uploadSessionManager.saveUploadSession(session)
        // If the context already had an id, it is kept, so later steps and a repeated shortfall on
        // this context use the same sessionId.
        context.sessionId = sessionId
        
        DebugFlags.log(name) { describeSavedSession(sessionId, session) }
        
        return sessionId
    }
}
