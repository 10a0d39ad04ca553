/*
 * One step in a chain of subscription checks. It loads the user's document and stores the derived
 * profile in the shared SubscriptionCheckContext. If loading fails or finds nothing, it stops the
 * upload flow with a user-facing error. Debug logging runs only in debuggable builds, and that
 * flag is worked out once and cached.
 */
package com.zaldavo.goglowai.data.upload

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.data.toUserProfile
import logging.DebugFlags

class UserDocumentChecker(
    private val userDocumentService: UserDocumentService
) : SubscriptionChecker {
    override val name: String get() = "UserDocumentChecker"

    companion object {
        @JvmStatic
        fun documentMissingMessage(context: SubscriptionCheckContext): String = "用户文档不存在: ${context.userId}"
    }

    /**
     * The result is Continue only when the fetch succeeds with a document. A failed fetch and a
     * null document both give Stop, each with its own message.
     */
    override suspend fun check(context: SubscriptionCheckContext): CheckResult {
        val checkerName = name
        logDebug(checkerName) { "开始获取用户文档，userId: ${context.userId}" }
        
        val result = userDocumentService.getUserDocument(context.userId)
        
        return if (result.isFailure) {
            Log.e(checkerName, "获取用户文档失败: ${result.exceptionOrNull()?.message}")
            CheckResult.Stop(
                PhotoUploadService.UploadFlow.Error("Failed to get user information, please try again")
            )
        } else {
            val userDoc = result.getOrNull()
            if (userDoc != null) {
                // 更新上下文中的用户信息
                context.userProfile = userDoc.toUserProfile()
                logDebug(checkerName) { "用户文档获取成功，isPremium: ${context.userProfile?.isPremium}" }
                CheckResult.Continue
            } else {
                Log.e(checkerName, documentMissingMessage(context))
                CheckResult.Stop(
                    PhotoUploadService.UploadFlow.Error("User information does not exist, please log in again")
                )
            }
        }
    }

    // 仅在可调试构建中输出日志，结果缓存在 DebugFlags 中
    private inline fun logDebug(tag: String, message: () -> String) {
        // The cached value is reused once set. If appContext is still null on the first call,
        // false is stored, and debug logs stay off from then on.
        val debuggable = DebugFlags.debuggable ?: run {
            val appContext = DebugFlags.appContext
            val computed = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.debuggable = computed
            computed
        }
        if (debuggable) {
            // The message lambda runs only when logging is enabled, so the string is never built
            // in non-debug builds.
            Log.d(tag, message())
        }
    }
}
