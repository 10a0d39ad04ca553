/*
 * Runs a list of subscription checkers in order against one shared context and returns the upload
 * flow of the first checker that stops. A Continue result moves on to the next checker. A Stop
 * result returns at once, so later checkers never run. If every checker continues, or the list is
 * empty, the pipeline returns an Error flow.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.PhotoUploadService
import logging.DebugFlags

/**
 * 订阅检查管道，负责按顺序执行所有检查器
 */
class SubscriptionPipeline(private val checkers: List<SubscriptionChecker>) {
    companion object {
        private const val TAG = "SubscriptionPipeline"

        @JvmStatic
        fun describeCheck(index: Int, pipeline: SubscriptionPipeline, checker: SubscriptionChecker): String =
            "执行检查器 ${index + 1}/${pipeline.checkers.size}: ${checker.name}"
    }
    
    /**
     * 执行检查管道
     * @param context 检查上下文
     * @return 最终结果
     */
    suspend fun execute(context: SubscriptionCheckContext): PhotoUploadService.UploadFlow {
        DebugFlags.debug(TAG) { "开始执行检查管道，共 ${checkers.size} 个检查器" }
        
        for ((index, checker) in checkers.withIndex()) {
            // describeCheck turns the zero-based index into a 1-based position, so index 0 of 3
            // checkers logs as 1/3.
            DebugFlags.debug(TAG) { describeCheck(index, this, checker) }
            
            when (val result = checker.check(context)) {
                is CheckResult.Continue -> {
                    DebugFlags.debug(TAG) { "检查器 ${checker.name} 通过，继续下一个" }
                    // 继续下一个检查器
                }
                is CheckResult.Stop -> {
                    DebugFlags.debug(TAG) { "检查器 ${checker.name} 返回结果，停止管道" }
                    return result.flow
                }
            }
        }
        
        // 如果所有检查器都返回 Continue，这是一个错误状态
        DebugFlags.error(TAG) { "检查管道异常结束，所有检查器都返回 Continue" }
        // An empty checker list reaches this line straight away.
        return PhotoUploadService.UploadFlow.Error("Pipeline completed without result")
    }
}
