/*
 * Turns the task configuration in a SubscriptionCheckContext into a server task through
 * TaskCreationManager, then ends the check chain with the next upload flow. check first picks the
 * create call that matches the TaskConfig subtype, always passing the context's userId and
 * uploadUrls along with any fields from the config itself. It then maps the returned
 * TaskCreationResult to a CheckResult. Every branch returns CheckResult.Stop, so any checker
 * placed after this one never gets a turn.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.TaskCreationManager
import com.zaldavo.goglowai.data.TaskCreationResult

import logging.DebugFlags

/**
 * Task Creator
 * 
 * Creates the task for all task types:
 * - Template task: Creates task with template parameter
 * - Video task: Creates video task with prompt and frameTypes
 * - Hair task: Creates hair task with uploadUrls array
 * - Outfit task: Creates outfit task with uploadUrls array
 * - Image task: Creates image task with uploadUrls array and prompt
 * - Makeup task: Creates makeup task with uploadUrls array and prompt
 * - PhotoDance task: Creates photo dance task with uploadUrls array, cover and video metadata
 * 
 * Always stops the chain: on success with the direct upload flow for the taskId,
 * on failure with an error flow
 */
class TaskCreator(
    private val taskCreationManager: TaskCreationManager
) : SubscriptionChecker {
    /**
     * Used as the log tag for every debug line this class writes.
     */
    override val name: String
        get() = "TaskCreator"

    override suspend fun check(context: SubscriptionCheckContext): CheckResult {
        DebugFlags.debugLog(name) { "所有检查通过，开始创建任务" }
        
        // This when is an expression with no else branch, so it compiles only while every
        // TaskConfig subtype has a branch. Adding a subtype forces a new create call here.
        // taskConfig is smart-cast inside each branch, so the local aliases below are plain
        // renames.
        val result = when (val taskConfig = context.taskConfig) {
            is TaskConfig.TemplateTask -> {
                val templateTask = taskConfig
                DebugFlags.debugLog(name) { "创建模板任务，模板: ${templateTask.template.id}" }
                
                // For templates, the uploaded URLs are sent as selectedImageUrls next to the
                // template object.
                taskCreationManager.createTask(
                    userId = context.userId,
                    template = templateTask.template,
                    selectedImageUrls = context.uploadUrls
                )
            }
            
            is TaskConfig.VideoTask -> {
                val videoTask = taskConfig
                DebugFlags.debugLog(name) { "创建视频任务，提示词: ${videoTask.prompt}" }
                
                // The images come from the context, while the prompt and frameTypes come only from
                // the config.
                taskCreationManager.createVideoTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls,
                    promptText = videoTask.prompt,
                    frameTypes = videoTask.frameTypes
                )
            }
            
            is TaskConfig.HairTask -> {
                DebugFlags.debugLog(name) { "创建发型任务，图片数量: ${context.uploadUrls.size}" }
                
                // Hair and outfit tasks send just the user and the images, with no prompt.
                taskCreationManager.createHairTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls
                )
            }
            
            is TaskConfig.OutfitTask -> {
                DebugFlags.debugLog(name) { "创建换装任务，图片数量: ${context.uploadUrls.size}" }
                
                taskCreationManager.createOutfitTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls
                )
            }
            
            is TaskConfig.ImageTask -> {
                DebugFlags.debugLog(name) { "创建图像任务，图片数量: ${context.uploadUrls.size}" }
                
                // The smart cast to ImageTask lets prompt be read straight from taskConfig without
                // an alias.
                taskCreationManager.createImageTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls,
                    promptText =  taskConfig.prompt
                )
            }

            is TaskConfig.MakeupTask -> {
                val makeupTask = taskConfig
                DebugFlags.debugLog(name) { "创建美妆任务，图片数量: ${context.uploadUrls.size}, prompt: ${makeupTask.prompt}" }
                
                taskCreationManager.createMakeupTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls,
                    promptText = makeupTask.prompt
                )
            }

            is TaskConfig.PhotoDanceTask -> {
                DebugFlags.debugLog(name) { "创建 Photo Dance 任务，输入数量: ${context.uploadUrls.size}" }

                // The uploadUrls are the inputs here, while the cover URL and all five video
                // metadata values are copied unchanged from the config.
                taskCreationManager.createPhotoDanceTask(
                    userId = context.userId,
                    imageUrls = context.uploadUrls,
                    coverUrl = taskConfig.coverUrl,
                    videoMimeType = taskConfig.videoMimeType,
                    videoSize = taskConfig.videoSize,
                    videoWidth = taskConfig.videoWidth,
                    videoHeight = taskConfig.videoHeight,
                    videoDurationMs = taskConfig.videoDurationMs
                )
            }
        }
        
        // Also exhaustive with no else, so a new TaskCreationResult subtype must be mapped here.
        // The seven success variants differ only in their log text. The flow is built from
        // context.taskConfig, not from the result kind, so a VideoSuccess returned for a HairTask
        // still yields the hair config's flow.
        return when (result) {
            is TaskCreationResult.Success -> {
                DebugFlags.debugLog(name) { "任务创建成功，taskId: ${result.taskId}" }
                // For example, a Success with taskId "t1" gives
                // taskConfig.toDirectUploadFlow("t1"), wrapped in Stop so the chain ends on that
                // flow.
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }
            
            is TaskCreationResult.VideoSuccess -> {
                DebugFlags.debugLog(name) { "视频任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }
            
            is TaskCreationResult.HairSuccess -> {
                DebugFlags.debugLog(name) { "发型任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }
            
            is TaskCreationResult.OutfitSuccess -> {
                DebugFlags.debugLog(name) { "换装任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }
            
            is TaskCreationResult.ImageSuccess -> {
                DebugFlags.debugLog(name) { "图像任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }
            
            is TaskCreationResult.MakeupSuccess -> {
                DebugFlags.debugLog(name) { "美妆任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }

            is TaskCreationResult.PhotoDanceSuccess -> {
                DebugFlags.debugLog(name) { "Photo Dance 任务创建成功，taskId: ${result.taskId}" }
                val flow = context.taskConfig.toDirectUploadFlow(result.taskId)
                CheckResult.Stop(flow)
            }

            is TaskCreationResult.Error -> {
                // A failure still ends in Stop, not in a result that lets the chain go on. The
                // message is prefixed, so "timeout" becomes "Task creation failed: timeout" in the
                // UploadFlow.Error.
                DebugFlags.debugError(name) { "任务创建失败: ${result.message}" }
                val flow = PhotoUploadService.UploadFlow.Error(
                    "Task creation failed: ${result.message}"
                )
                CheckResult.Stop(flow)
            }
        }
    }
}
