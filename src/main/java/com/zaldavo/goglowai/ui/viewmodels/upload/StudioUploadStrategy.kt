/*
 * Turns an upload request into a navigation decision, with all behaviour supplied through Config.
 * createTask logs and then delegates to config.createTask, passing the stored requiredCredit.
 * handleResult maps the returned UploadFlow to a NavigationTarget. When taskKind is set, the
 * shared toAiNavigationTarget mapping is used. Otherwise one of three Config callbacks is picked
 * by result subtype. The debuggable check is cached in the shared DebugFlags object, so every
 * strategy instance reuses the first computed answer.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.pm.ApplicationInfo
import android.util.Log

import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget

import logging.DebugFlags

/**
 * 工作室上传策略
 */
internal class StudioUploadStrategy(
    private val selectedItemCount: Int,
    private val requiredCredit: Long? = null,
    private val config: Config
) : UploadStrategy {
    /**
     * 策略配置
     *
     * @property logTag 日志标签
     * @property taskLabel 任务类型标签（用于日志）
     * @property imageSource 图片来源
     * @property createTask 创建任务的函数
     * @property onDirectToGenerating 直接进入生成任务后的导航目标构造函数
     * @property onRequireSubscription 需要订阅后的导航目标构造函数
     * @property onCreditInsufficient 积分不足后的导航目标构造函数
     */
    data class Config(
        val logTag: String,
        val taskLabel: String,
        val imageSource: ImageSource,
        val createTask: suspend (title: String, imageUris: List<String>, requiredCredit: Long?) -> PhotoUploadService.UploadFlow?,
        val onDirectToGenerating: (taskId: String) -> NavigationTarget?,
        val onRequireSubscription: (sessionId: String) -> NavigationTarget?,
        val onCreditInsufficient: (sessionId: String) -> NavigationTarget?,
        val taskKind: TaskKind? = null
    )

    /**
     * Both interface properties read straight from config, so they cannot change after
     * construction.
     */
    override val imageSource: ImageSource
        get() = config.imageSource

    override val logTag: String
        get() = config.logTag

    // Debug logging is only enabled for debuggable builds; the result is cached in DebugFlags
    private fun isDebuggable(): Boolean {
        // Once any call has stored a value, it is returned unchanged. That includes false stored
        // when DebugFlags.context was still null.
        DebugFlags.debuggable?.let { return it }
        val context = DebugFlags.context
        // A set FLAG_DEBUGGABLE bit makes the masked value nonzero, giving true. A clear bit or a
        // missing context gives false.
        val debuggable = context != null &&
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }

    override suspend fun createTask(title: String, imageUris: List<String>): PhotoUploadService.UploadFlow? {
        if (isDebuggable()) {
            Log.d(logTag, "开始创建${config.taskLabel}任务，所需积分: $requiredCredit，图片数量: $selectedItemCount")
        }
        // selectedItemCount is only used in the log above. requiredCredit is passed through as is,
        // and may be null.
        return config.createTask(title, imageUris, requiredCredit)
    }

    override fun handleResult(result: PhotoUploadService.UploadFlow): NavigationTarget? {
        val kind = config.taskKind
        // A configured taskKind takes priority, so the three Config callbacks are only used when
        // it is null.
        return if (kind != null) {
            result.toAiNavigationTarget(kind, config.taskLabel, logTag)
        } else {
            // Fallback when no task kind is configured
            when (result) {
                is PhotoUploadService.UploadFlow.DirectToGeneratingAI -> {
                    if (isDebuggable()) {
                        Log.d(logTag, "${config.taskLabel}任务创建成功，taskId: ${result.taskId}")
                    }
                    // Each callback may itself return null, which also means no navigation.
                    config.onDirectToGenerating(result.taskId)
                }

                is PhotoUploadService.UploadFlow.RequireAISubscription -> {
                    if (isDebuggable()) {
                        Log.d(logTag, "${config.taskLabel}任务需要订阅，sessionId: ${result.sessionId}")
                    }
                    config.onRequireSubscription(result.sessionId)
                }

                is PhotoUploadService.UploadFlow.AICreditInsufficient -> {
                    if (isDebuggable()) {
                        Log.d(logTag, "${config.taskLabel}任务积分不足，sessionId: ${result.sessionId}")
                    }
                    config.onCreditInsufficient(result.sessionId)
                }

                else -> {
                    // Any other UploadFlow subtype produces no navigation target.
                    if (isDebuggable()) {
                        Log.w(logTag, "未处理的结果类型: ${result::class.simpleName}")
                    }
                    null
                }
            }
        }
    }
}
