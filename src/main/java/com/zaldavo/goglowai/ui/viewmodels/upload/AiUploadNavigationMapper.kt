/*
 * Turns the outcome of an AI upload into the screen to open next, and serves both image and video
 * tasks. The extension function checks which flow subtype it was given. It logs in debuggable
 * builds, then calls one of three private helpers. Each helper picks the image or the video
 * version of a target from the TaskKind. The debuggable check is cached in DebugLogger.debuggable
 * the first time it runs, so later branches and other callers reuse that value.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import logging.DebugFlags as DebugLogger

/**
 * AI 任务结果 -> 导航目标（图像/视频共用）。
 *
 * 仅处理 AI 流程相关 flow；其他情形记录警告并返回 null。
 */
internal fun PhotoUploadService.UploadFlow.toAiNavigationTarget(
    taskKind: TaskKind,
    taskLabel: String,
    logTag: String
): NavigationTarget? {
    // Only three flow subtypes produce a target; every other subtype falls to the else branch and
    // returns null, so callers must treat null as "no navigation".
    return when (this) {
        is PhotoUploadService.UploadFlow.DirectToGeneratingAI -> {
            // 仅在可调试构建中输出日志，结果缓存于 DebugLogger
            val debugEnabled = DebugLogger.debuggable ?: (DebugLogger.appContext?.let {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false).also { DebugLogger.debuggable = it }
            if (debugEnabled) {
                Log.d(logTag, "$taskLabel 任务创建成功，taskId: $taskId")
            }
            toGeneratingTarget(taskKind, taskId)
        }

        is PhotoUploadService.UploadFlow.RequireAISubscription -> {
            // This is the same lazily cached debuggable check as the first branch; whichever
            // branch runs first stores the result.
            val debugEnabled = DebugLogger.debuggable ?: (DebugLogger.appContext?.let {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false).also { DebugLogger.debuggable = it }
            if (debugEnabled) {
                Log.d(logTag, "$taskLabel 任务需要订阅，sessionId: $sessionId")
            }
            // A required subscription leads to a paywall that is keyed by sessionId, not taskId.
            toPaywallTarget(taskKind, sessionId)
        }

        is PhotoUploadService.UploadFlow.AICreditInsufficient -> {
            val debugEnabled = DebugLogger.debuggable ?: (DebugLogger.appContext?.let {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false).also { DebugLogger.debuggable = it }
            if (debugEnabled) {
                Log.d(logTag, "$taskLabel 任务积分不足，sessionId: $sessionId")
            }
            // Insufficient credit leads to the coin purchase screen for the same modality, again
            // keyed by sessionId.
            toCoinPurchaseTarget(taskKind, sessionId)
        }

        else -> {
            val debugEnabled = DebugLogger.debuggable ?: (DebugLogger.appContext?.let {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false).also { DebugLogger.debuggable = it }
            if (debugEnabled) {
                // simpleName can be null for anonymous classes, in which case the log shows
                // "null".
                Log.w(logTag, "未处理的结果类型: ${this::class.simpleName}")
            }
            null
        }
    }
}

// ---------- 导航目标映射（按模态切换） ----------

private fun toGeneratingTarget(kind: TaskKind, taskId: String): NavigationTarget = when (kind) {
    // Only AI_IMAGE maps to the image screen; every other TaskKind value maps to the video screen,
    // so a new kind would land there unless it is added here.
    TaskKind.AI_IMAGE -> NavigationTarget.GeneratingImage(taskId)
    else -> NavigationTarget.GeneratingVideo(taskId)
}

/**
 * Like the other helpers, AI_IMAGE gives the image variant and any other kind gives the video
 * variant.
 */
private fun toCoinPurchaseTarget(kind: TaskKind, sessionId: String): NavigationTarget = when (kind) {
    TaskKind.AI_IMAGE -> NavigationTarget.ImageCoinPurchase(sessionId)
    else -> NavigationTarget.VideoCoinPurchase(sessionId)
}

/**
 * For example, AI_IMAGE with sessionId "s1" gives ImagePaywall("s1"), while any other kind gives
 * VideoPaywall("s1").
 */
private fun toPaywallTarget(kind: TaskKind, sessionId: String): NavigationTarget = when (kind) {
    TaskKind.AI_IMAGE -> NavigationTarget.ImagePaywall(sessionId)
    else -> NavigationTarget.VideoPaywall(sessionId)
}
