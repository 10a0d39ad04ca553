/*
 * Carries out an upload with one chosen template and picks the screen to show next. createTask
 * passes the photo path, the template and the user's photos to PhotoUploadService. handleResult
 * maps the returned UploadFlow to a NavigationTarget for generating, paywall or coin purchase, and
 * returns null for any other flow. Each step logs only in debuggable builds, and that check is
 * stored in DebugFlags and reused by later calls.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import logging.DebugFlags

/**
 * 模板上传处理策略
 * 使用给定的模板执行上传
 */
class TemplateUploadStrategy(
    private val template: Template,
    private val photoUploadService: PhotoUploadService
) : UploadStrategy {

    override suspend fun createTask(
        photoPath: String,
        userPhotos: List<String>
    ): PhotoUploadService.UploadFlow {
        // 记录日志
        if (isDebugLoggingEnabled()) {
            Log.d(logTag, createTaskLogMessage())
        }
        // The template passed here is the one given at construction, so every task from this
        // strategy uses the same template.
        return photoUploadService.processSubscriptionAndTask(photoPath, template, userPhotos)
    }

    override fun handleResult(result: PhotoUploadService.UploadFlow): NavigationTarget? {
        return when (result) {
            is PhotoUploadService.UploadFlow.DirectToGenerating -> {
                if (isDebugLoggingEnabled()) {
                    Log.d(logTag, directToGeneratingLogMessage(result))
                }
                NavigationTarget.Generating(result.taskId, result.template)
            }

            is PhotoUploadService.UploadFlow.RequireSubscription -> {
                if (isDebugLoggingEnabled()) {
                    Log.d(logTag, requireSubscriptionLogMessage(result))
                }
                NavigationTarget.Paywall(result.sessionId, result.template)
            }

            is PhotoUploadService.UploadFlow.CreditInsufficient -> {
                if (isDebugLoggingEnabled()) {
                    Log.d(logTag, creditInsufficientLogMessage(result))
                }
                // The two branches above take the template from the result, but this one passes
                // the strategy's own template.
                NavigationTarget.CoinPurchase(result.sessionId, template)
            }

            else -> {
                if (isDebugLoggingEnabled()) {
                    Log.w(logTag, unknownResultLogMessage(result))
                }
                // Null means no navigation target is chosen for this result type.
                null
            }
        }
    }

    override val logTag: String = "TemplateUploadStrategy"

    /**
     * This is computed on each read and tags the upload with the template's id.
     */
    override val imageSource: ImageSource get() = ImageSource.Template(template.id)

    // Debug logging is on only for debuggable builds; the result is cached once known
    private fun isDebugLoggingEnabled(): Boolean {
        // If appContext is still null on the first call, false is stored and kept even after a
        // context is set later.
        DebugFlags.isDebuggable?.let { return it }
        val context = DebugFlags.appContext
        // The bitwise and isolates FLAG_DEBUGGABLE, and any nonzero result counts as debuggable.
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebuggable = debuggable
        return debuggable
    }

    private fun createTaskLogMessage(): String = buildString {
        append("开始创建模板任务，模板: ")
        append(template.id)
        append(" - ")
        append(template.name)
    }

    private fun directToGeneratingLogMessage(result: PhotoUploadService.UploadFlow.DirectToGenerating): String = buildString {
        append("任务创建成功，taskId: ")
        append(result.taskId)
    }

    private fun requireSubscriptionLogMessage(result: PhotoUploadService.UploadFlow.RequireSubscription): String = buildString {
        append("需要订阅，sessionId: ")
        append(result.sessionId)
    }

    private fun creditInsufficientLogMessage(result: PhotoUploadService.UploadFlow.CreditInsufficient): String = buildString {
        append("积分不足，sessionId: ")
        append(result.sessionId)
    }

    private fun unknownResultLogMessage(result: PhotoUploadService.UploadFlow): String = buildString {
        append("未处理的结果类型: ")
        // simpleName is null for an anonymous class, so such a result would log the text null.
        append(result::class.simpleName)
    }
}
