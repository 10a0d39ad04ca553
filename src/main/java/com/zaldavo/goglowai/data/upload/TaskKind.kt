/*
 * Defines the kinds of generation task an upload can start. Each kind carries a default credit
 * cost, the session sub-type it stands for and a subscription flag. It can map a kind to an
 * ImageSource, and it can resolve a session's stored sub-type back to a kind. The upload-session
 * helpers use that lookup to choose a kind when no template is attached.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.UploadSessionTaskSubType

/**
 * 任务类型枚举，提供到 ImageSource 的映射。
 *
 * 新增任务类型时需要：
 *   1. 在此枚举添加新条目
 *   2. 在 [toImageSource] 的 when 中补一个 case
 *   3. 在 [toTaskConfig] 的 when 中补一个 case
 *   4. 在 [createTaskWith] 的 when 中补一个 case
 *   编译器会强制穷举检查，遗漏的 case 会编译失败。
 */
enum class TaskKind(
    val defaultCredit: Long,
    val sessionTaskSubType: UploadSessionTaskSubType?,
    val requiresSubscriptionByDefault: Boolean
) {
    /**
     * TEMPLATE's sub-type is null, and the lookup only compares against a non-null type, so
     * fromSessionTaskSubType can never return TEMPLATE.
     */
    TEMPLATE(
        defaultCredit = 0L,
        sessionTaskSubType = null,
        requiresSubscriptionByDefault = false
    ),
    AI_VIDEO(
        defaultCredit = 10L,
        sessionTaskSubType = UploadSessionTaskSubType.AI_VIDEO,
        requiresSubscriptionByDefault = false
    ),
    AI_HAIR(
        defaultCredit = 10L,
        sessionTaskSubType = UploadSessionTaskSubType.AI_HAIR,
        requiresSubscriptionByDefault = false
    ),
    AI_OUTFIT(
        defaultCredit = 10L,
        sessionTaskSubType = UploadSessionTaskSubType.AI_OUTFIT,
        requiresSubscriptionByDefault = false
    ),
    AI_IMAGE(
        defaultCredit = 10L,
        sessionTaskSubType = UploadSessionTaskSubType.AI_IMAGE,
        requiresSubscriptionByDefault = false
    ),
    AI_MAKEUP(
        defaultCredit = 50L,
        sessionTaskSubType = UploadSessionTaskSubType.AI_MAKEUP,
        requiresSubscriptionByDefault = false
    ),
    /**
     * PHOTO_DANCE has the highest default cost. A session with no requiredCredit is charged 120
     * for it.
     */
    PHOTO_DANCE(
        defaultCredit = 120L,
        sessionTaskSubType = UploadSessionTaskSubType.PHOTO_DANCE,
        requiresSubscriptionByDefault = false
    );

    /** TaskKind → ImageSource 的映射 */
    fun toImageSource(templateId: String? = null): ImageSource {
        return when (this) {
            // A null templateId becomes an empty string, so a Template source is always built even
            // without an id.
            TEMPLATE -> ImageSource.Template(templateId ?: "")
            AI_VIDEO -> ImageSource.AIVideo
            AI_HAIR -> ImageSource.AIHair
            AI_OUTFIT -> ImageSource.AIOutfit
            AI_IMAGE -> ImageSource.AIImage
            AI_MAKEUP -> ImageSource.AIMakeup
            PHOTO_DANCE -> ImageSource.PhotoDance
        }
    }

    companion object {
        /**
         * Returns the first entry whose sub-type equals the given one. A null type, or one that no
         * entry holds, falls back to AI_VIDEO rather than failing.
         */
        fun fromSessionTaskSubType(type: UploadSessionTaskSubType?): TaskKind {
            if (type == null) return AI_VIDEO
            return entries.firstOrNull { it.sessionTaskSubType == type } ?: AI_VIDEO
        }
    }
}
