/*
 * Keeps upload sessions in memory, keyed by session id, each with an absolute expiry deadline 30
 * minutes after it was saved. Saving first purges every expired session, then evicts the user's
 * oldest session if they already hold five, and only then stores the new one. Lookups check the
 * deadline on the spot and drop an expired session, returning null. The two maps share keys, and
 * every removal path clears both.
 */
package com.zaldavo.goglowai.data

import javax.inject.Inject
import javax.inject.Singleton
import logging.DebugFlags

@Singleton
class UploadSessionManager @Inject constructor() {
    
    /**
     * Sessions by id; sessionTimeouts holds the matching deadline in epoch milliseconds for the
     * same key.
     */
    private val uploadSessions = mutableMapOf<String, UploadSession>()
    private val sessionTimeouts = mutableMapOf<String, Long>()
    
    companion object {
        private const val TAG = "UploadSessionManager"
        // 30 × 60 × 1000 = 1,800,000 ms.
        private const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L // 30分钟超时
        // Checked with >= before each insert, so five existing sessions drop to four and the save
        // brings the user back to five.
        private const val MAX_SESSIONS_PER_USER = 5 // 每用户最多5个会话

        @JvmStatic
        fun savedSessionCountMessage(manager: UploadSessionManager): String = "会话已保存，总会话数: ${manager.uploadSessions.size}"

        @JvmStatic
        fun clearSessionMessage(sessionId: String): String = "清理上传会话: $sessionId"

        @JvmStatic
        fun expiredSessionCleanupMessage(sessionId: String): String = "清理过期会话: $sessionId"

        @JvmStatic
        fun expiredCleanupMessage(expiredSessions: Set<String>): String = "清理了 ${expiredSessions.size} 个过期会话"
    }
    
    // 保存上传会话
    fun saveUploadSession(session: UploadSession): String {
        DebugFlags.log(TAG) { "保存上传会话: ${session.sessionId}" }
        DebugFlags.log(TAG) { "  用户ID: ${session.userId}" }
        // Shows the template name first, then the subtype name, and the literal AI_VIDEO when both
        // are null.
        DebugFlags.log(TAG) { "  模板: ${session.template?.name ?: (session.taskSubType?.name ?: "AI_VIDEO")}" }
        
        // 清理过期会话
        cleanupExpiredSessions()

        // 限制每用户会话数量
        limitUserSessions(session.userId)

        uploadSessions[session.sessionId] = session
        // Saving an existing id overwrites the session and restarts its 30-minute window.
        sessionTimeouts[session.sessionId] = System.currentTimeMillis() + SESSION_TIMEOUT_MS
        
        DebugFlags.log(TAG) { savedSessionCountMessage(this) }
        
        return session.sessionId
    }
    
    // 获取上传会话
    fun getUploadSession(sessionId: String): UploadSession? {
        DebugFlags.log(TAG) { "获取上传会话: $sessionId" }
        
        val timeout = sessionTimeouts[sessionId]
        // The comparison is strict, so a session whose deadline equals the current time is still
        // returned; an id with no deadline skips the check.
        if (timeout != null && System.currentTimeMillis() > timeout) {
            DebugFlags.warn(TAG) { "会话已过期，自动清理: $sessionId" }
            clearUploadSession(sessionId)
            return null
        }
        
        return uploadSessions[sessionId]
    }
    
    // 清理上传会话
    fun clearUploadSession(sessionId: String) {
        DebugFlags.log(TAG) { clearSessionMessage(sessionId) }
        uploadSessions.remove(sessionId)
        sessionTimeouts.remove(sessionId)
        DebugFlags.log(TAG) { "会话已清理，剩余会话数: ${uploadSessions.size}" }
    }
    
    // 获取会话数量
    fun getSessionCount(): Int {
        return uploadSessions.size
    }
    
    // 清理过期会话
    private fun cleanupExpiredSessions() {
        val currentTime = System.currentTimeMillis()
        // filter returns a new map, so the loop can remove from sessionTimeouts without changing
        // the key set it iterates.
        val expiredSessions = sessionTimeouts.filter { currentTime > it.value }.keys
        
        expiredSessions.forEach { sessionId ->
             DebugFlags.log(TAG) { expiredSessionCleanupMessage(sessionId) }
             uploadSessions.remove(sessionId)
             sessionTimeouts.remove(sessionId)
         }
        
        if (expiredSessions.isNotEmpty()) {
             DebugFlags.log(TAG) { expiredCleanupMessage(expiredSessions) }
         }
    }

    private fun limitUserSessions(userId: String) {
        val userSessions = uploadSessions.filterValues { it.userId == userId }
        if (userSessions.size >= MAX_SESSIONS_PER_USER) {
            // With equal createdAt values, minByOrNull keeps the first in map order, which is
            // insertion order for mutableMapOf.
            val oldestSession = userSessions.minByOrNull { it.value.createdAt }?.value
            if (oldestSession != null) {
                DebugFlags.log(TAG) { "用户会话数量达到上限，删除最旧会话: ${oldestSession.sessionId}" }
                clearUploadSession(oldestSession.sessionId)
            }
        }
    }
}
