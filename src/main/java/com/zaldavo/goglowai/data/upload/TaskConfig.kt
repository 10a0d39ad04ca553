/*
 * Describes one upload task: each subclass fixes a TaskKind and a credit cost, and the base class
 * turns the task into PhotoUploadService.UploadFlow results and an UploadSession. Upload code can
 * ask requiresSubscription, pick one of the three flow mappers and build the session with
 * toUploadSession. Each flow mapper splits the cases one way only, TemplateTask versus every other
 * subclass, which gets the AI variant. Private helpers use the concrete subclass to fill session
 * fields that only some tasks carry.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.FrameType
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.SubscriptionService
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.UploadSession

/**
 * 任务配置 sealed class
 * 
 * 封装不同任务类型的配置、行为判断和流程映射
 */
sealed class TaskConfig {
    /**
     * Feature-specific task kind used by upload orchestration.
     */
    abstract val kind: TaskKind

    /**
     * Credit cost of this task.
     */
    abstract val creditCost: Long

    /**
     * Template 任务
     */
    data class TemplateTask(
        val template: Template
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.TEMPLATE
        /**
         * A getter rather than a stored value, so the cost always reads the template's current
         * creditCost.
         */
        override val creditCost: Long
            get() = template.creditCost

        // Template tasks never require a subscription.
        override suspend fun requiresSubscription(service: SubscriptionService): Boolean {
            // Answers false without consulting the kind's default or the service, so a template
            // task is never held back by this check.
            return false
        }
    }

    /**
     * AI Hair 任务
     */
    data class HairTask(
        val requiredCredit: Long = TaskKind.AI_HAIR.defaultCredit
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.AI_HAIR
        override val creditCost: Long
            get() = requiredCredit

        /**
         * This no-argument overload does not override the suspend version; the base suspend
         * version returns the same kind default, so both calls agree for this task.
         */
        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    /**
     * AI Video 任务
     */
    data class VideoTask(
        val prompt: String,
        val requiredCredit: Long = TaskKind.AI_VIDEO.defaultCredit,
        val frameTypes: List<FrameType>? = null
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.AI_VIDEO
        override val creditCost: Long
            get() = requiredCredit

        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    /**
     * AI Image 任务
     */
    data class ImageTask(
        val prompt: String,
        val requiredCredit: Long = TaskKind.AI_IMAGE.defaultCredit
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.AI_IMAGE
        override val creditCost: Long
            get() = requiredCredit

        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    /**
     * AI Makeup 任务
     */
    data class MakeupTask(
        val requiredCredit: Long = TaskKind.AI_MAKEUP.defaultCredit,
        val prompt: String? = null
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.AI_MAKEUP
        override val creditCost: Long
            get() = requiredCredit

        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    /**
     * Photo Dance 任务
     */
    data class PhotoDanceTask(
        val requiredCredit: Long = TaskKind.PHOTO_DANCE.defaultCredit,
        val coverUrl: String,
        val videoMimeType: String,
        val videoSize: Long,
        val videoWidth: Int,
        val videoHeight: Int,
        val videoDurationMs: Long
    ) : TaskConfig() {
        /**
         * The video metadata fields are copied into the session by toUploadSession; no other
         * subclass supplies them.
         */
        override val kind: TaskKind = TaskKind.PHOTO_DANCE
        override val creditCost: Long
            get() = requiredCredit

        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    /**
     * AI Outfit 任务
     */
    data class OutfitTask(
        val requiredCredit: Long = TaskKind.AI_OUTFIT.defaultCredit
    ) : TaskConfig() {
        override val kind: TaskKind = TaskKind.AI_OUTFIT
        override val creditCost: Long
            get() = requiredCredit

        fun requiresSubscription(): Boolean {
            return kind.requiresSubscriptionByDefault
        }
    }

    // ====== 行为判断 ======

    /**
     * 是否需要订阅
     *
     * @param service Subscription service available to task-specific subscription rules.
     * @return the task kind's default subscription requirement.
     */
    open suspend fun requiresSubscription(service: SubscriptionService): Boolean {
        // Every subclass except TemplateTask inherits this, so their answer comes from
        // TaskKind.requiresSubscriptionByDefault.
        return kind.requiresSubscriptionByDefault
    }

    /**
     * 映射到对应的 UploadFlow
     */
    internal fun toDirectUploadFlow(taskId: String): PhotoUploadService.UploadFlow {
        // Only the template flow carries the Template itself; all other tasks get the AI flow
        // keyed by taskId alone.
        if (this is TaskConfig.TemplateTask) {
            return PhotoUploadService.UploadFlow.DirectToGenerating(taskId, template)
        }
        return PhotoUploadService.UploadFlow.DirectToGeneratingAI(taskId)
    }

    internal fun toRequireSubscriptionFlow(sessionId: String): PhotoUploadService.UploadFlow {
        if (this is TaskConfig.TemplateTask) {
            return PhotoUploadService.UploadFlow.RequireSubscription(sessionId, template)
        }
        return PhotoUploadService.UploadFlow.RequireAISubscription(sessionId)
    }

    /**
     * The credit numbers and sessionId pass through unchanged; only the choice between the
     * template and AI variant depends on the task.
     */
    internal fun toCreditInsufficientFlow(
        requiredCredit: Long,
        availableCredit: Long,
        sessionId: String
    ): PhotoUploadService.UploadFlow {
        if (this is TaskConfig.TemplateTask) {
            return PhotoUploadService.UploadFlow.CreditInsufficient(requiredCredit, availableCredit, sessionId)
        }
        return PhotoUploadService.UploadFlow.AICreditInsufficient(requiredCredit, availableCredit, sessionId)
    }

    /**
     * 映射到对应的 UploadSession
     */
    internal fun toUploadSession(
        sessionId: String,
        userId: String,
        uploadUrls: List<String>
    ): UploadSession {
        // Fields a task does not have become null, except the numeric video fields, which fall
        // back to 0. For example, VideoTask(prompt = "x", requiredCredit = 5) yields template
        // null, prompt "x", requiredCredit 5, its frameTypes, coverUrl null and every video number
        // 0.
        return UploadSession(
            sessionId = sessionId,
            userId = userId,
            template = templateOrNull(),
            uploadUrls = uploadUrls,
            prompt = promptOrNull(),
            requiredCredit = requiredCreditForSession(),
            taskSubType = kind.sessionTaskSubType,
            frameTypes = frameTypesOrNull(),
            coverUrl = photoDanceTaskOrNull()?.coverUrl,
            videoMimeType = photoDanceTaskOrNull()?.videoMimeType,
            videoSize = photoDanceTaskOrNull()?.videoSize ?: 0L,
            videoWidth = photoDanceTaskOrNull()?.videoWidth ?: 0,
            videoHeight = photoDanceTaskOrNull()?.videoHeight ?: 0,
            videoDurationMs = photoDanceTaskOrNull()?.videoDurationMs ?: 0L
        )
    }

    // ====== Private Helpers ======

    private fun templateOrNull(): Template? {
        return when (this) {
            is TaskConfig.TemplateTask -> this.template
            else -> null
        }
    }

    /**
     * HairTask, OutfitTask, PhotoDanceTask and TemplateTask give null; a MakeupTask built without
     * a prompt also gives null.
     */
    private fun promptOrNull(): String? {
        return when (this) {
            is TaskConfig.VideoTask -> prompt
            is TaskConfig.ImageTask -> prompt
            is TaskConfig.MakeupTask -> prompt
            else -> null
        }
    }

    /**
     * The safe cast yields null for every other subclass, which drives the null and 0 fallbacks in
     * toUploadSession, where it is called once per video field.
     */
    private fun photoDanceTaskOrNull(): TaskConfig.PhotoDanceTask? {
        return this as? TaskConfig.PhotoDanceTask
    }

    /**
     * A template session records no credit of its own, while every other task stores its
     * creditCost, such as the kind's default credit when none was passed.
     */
    private fun requiredCreditForSession(): Long? {
        return when (this) {
            is TaskConfig.TemplateTask -> null
            else -> creditCost
        }
    }

    /**
     * Only VideoTask supplies frame types, and even then the result is null when the task kept its
     * default.
     */
    private fun frameTypesOrNull(): List<FrameType>? {
        return when (this) {
            is TaskConfig.VideoTask -> frameTypes
            else -> null
        }
    }

}
