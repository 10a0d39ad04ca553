/*
 * Decides, as one pipeline step, whether an upload may go ahead on subscription grounds. It
 * continues when the task config says no subscription is needed or the loaded user is premium. It
 * stops with an error when the task needs a subscription but no user profile is loaded. Otherwise
 * it saves an upload session and stops with the task's require-subscription flow, which carries
 * the new session id.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.SubscriptionService
import com.zaldavo.goglowai.data.UploadSession
import com.zaldavo.goglowai.data.UploadSessionManager
import logging.DebugFlags

/**
 * 订阅状态检查器，检查用户订阅状态
 */
class SubscriptionStatusChecker(
    private val subscriptionService: SubscriptionService,
    private val uploadSessionManager: UploadSessionManager,
    private val sessionIdGenerator: () -> String
) : SubscriptionChecker {
    companion object {
        private fun checkStartMessage(): String = "开始检查订阅状态"
        private fun skipNotRequiredMessage(): String = "任务不需要订阅，跳过检查"
        private fun requiresSubscriptionMessage(): String = "任务需要订阅，检查用户订阅状态"
        private fun userInfoMissingMessage(): String = "用户信息未加载"
        private fun subscribedContinueMessage(): String = "用户已订阅，继续检查"
        private fun notSubscribedMessage(): String = "用户未订阅，保存会话并返回"
        private fun savedSessionMessage(sessionId: String, session: UploadSession): String = 
            "会话已保存，sessionId: $sessionId, prompt: ${session.prompt}, frameTypes: ${session.frameTypes}"
    }
    override val name: String
        get() = "SubscriptionStatusChecker"
    
    override suspend fun check(context: SubscriptionCheckContext): CheckResult {
        DebugFlags.debug(name) { checkStartMessage() }
        
        // This test comes before the user lookup, so a missing profile only counts as an error for
        // tasks that need a subscription.
        if (!context.taskConfig.requiresSubscription(subscriptionService)) {
            DebugFlags.debug(name) { skipNotRequiredMessage() }
            return CheckResult.Continue
        }
        
        DebugFlags.debug(name) { requiresSubscriptionMessage() }
        
        val user = context.userProfile
        if (user == null) {
            DebugFlags.error(name) { userInfoMissingMessage() }
            return CheckResult.Stop(PhotoUploadService.UploadFlow.Error("User information not loaded"))
        }
        
        if (user.isPremium) {
            DebugFlags.debug(name) { subscribedContinueMessage() }
            return CheckResult.Continue
        }
        
        DebugFlags.debug(name) { notSubscribedMessage() }
        
        val sessionId = saveSession(context)
        
        return CheckResult.Stop(context.taskConfig.toRequireSubscriptionFlow(sessionId))
    }

    /**
     * Each call takes a fresh id from the generator and builds the session from the task config,
     * user id and upload URLs. It stores the session, then writes the id onto the shared context,
     * so code that holds the context can find the id after this checker stops.
     */
    private fun saveSession(context: SubscriptionCheckContext): String {
        val sessionId = sessionIdGenerator()
        val session = context.taskConfig.toUploadSession(sessionId, context.userId, context.uploadUrls)
        uploadSessionManager.saveUploadSession(session)
        context.sessionId = sessionId
        
        DebugFlags.debug(name) { savedSessionMessage(sessionId, session) }
        
        return sessionId
    }
}
