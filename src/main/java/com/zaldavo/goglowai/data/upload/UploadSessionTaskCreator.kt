/*
 * Turns an upload session into work in two ways. createTaskWith asks TaskCreationManager to create
 * the matching task, and toTaskConfig builds a TaskConfig describing it. Both give an attached
 * template priority, then resolve the kind through TaskKind.fromSessionTaskSubType. A missing or
 * unknown sub-type is therefore treated as AI video. The two functions fill gaps the same way: a
 * null prompt becomes empty for video and image, a missing cover URL becomes empty, and a missing
 * MIME type becomes video/mp4.
 */
package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.TaskCreationManager
import com.zaldavo.goglowai.data.TaskCreationResult
import com.zaldavo.goglowai.data.UploadSession

internal suspend fun UploadSession.createTaskWith(
    manager: TaskCreationManager
): TaskCreationResult {
    val session = this
    val template = session.template
    // A non-null template wins over any taskSubType, so a template session never reaches the kind
    // switch below.
    if (template != null) {
        return manager.createTask(session.userId, template, session.uploadUrls)
    }

    val kind = TaskKind.fromSessionTaskSubType(session.taskSubType)
    return when (kind) {
        TaskKind.AI_VIDEO -> {
            // The video task receives an empty prompt when the session has none.
            manager.createVideoTask(
                userId = session.userId,
                imageUrls = session.uploadUrls,
                promptText = session.prompt ?: "",
                frameTypes = session.frameTypes
            )
        }

        TaskKind.AI_HAIR -> {
            manager.createHairTask(session.userId, session.uploadUrls)
        }

        TaskKind.AI_OUTFIT -> {
            manager.createOutfitTask(session.userId, session.uploadUrls)
        }

        TaskKind.AI_IMAGE -> {
            manager.createImageTask(
                userId = session.userId,
                imageUrls = session.uploadUrls,
                promptText = session.prompt ?: ""
            )
        }

        TaskKind.AI_MAKEUP -> {
            // Makeup passes the prompt through as it is, possibly null, unlike the video and image
            // branches.
            manager.createMakeupTask(
                userId = session.userId,
                imageUrls = session.uploadUrls,
                promptText = session.prompt
            )
        }

        TaskKind.PHOTO_DANCE -> {
            // Size, width, height and duration are forwarded unchanged, whether null or not. Only
            // the cover URL and the MIME type get defaults.
            manager.createPhotoDanceTask(
                userId = session.userId,
                imageUrls = session.uploadUrls,
                coverUrl = session.coverUrl.orEmpty(),
                videoMimeType = session.videoMimeType ?: "video/mp4",
                videoSize = session.videoSize,
                videoWidth = session.videoWidth,
                videoHeight = session.videoHeight,
                videoDurationMs = session.videoDurationMs
            )
        }

        // Not reached through the lookup, since it never yields TEMPLATE. The branch exists
        // because the when must cover every entry.
        TaskKind.TEMPLATE -> {
            throw IllegalStateException("Template upload session should include template data")
        }
    }
}

/** UploadSession → TaskConfig 的映射 */
internal fun UploadSession.toTaskConfig(): TaskConfig =
    when {
        this.template != null -> TaskConfig.TemplateTask(this.template)
        else -> {
            val kind = TaskKind.fromSessionTaskSubType(this.taskSubType)
            // An explicit requiredCredit on the session overrides the kind's default. For example,
            // an AI_MAKEUP session with null requiredCredit costs 50, and one with 30 costs 30.
            val credit = this.requiredCredit ?: kind.defaultCredit
            when (kind) {
                TaskKind.AI_VIDEO -> TaskConfig.VideoTask(
                    prompt = this.prompt ?: "",
                    requiredCredit = credit,
                    frameTypes = this.frameTypes
                )

                TaskKind.AI_HAIR -> TaskConfig.HairTask(credit)
                TaskKind.AI_OUTFIT -> TaskConfig.OutfitTask(credit)
                TaskKind.AI_IMAGE -> TaskConfig.ImageTask(this.prompt ?: "", credit)
                TaskKind.AI_MAKEUP -> TaskConfig.MakeupTask(credit, this.prompt)
                TaskKind.PHOTO_DANCE -> TaskConfig.PhotoDanceTask(
                    requiredCredit = credit,
                    coverUrl = this.coverUrl.orEmpty(),
                    videoMimeType = this.videoMimeType ?: "video/mp4",
                    videoSize = this.videoSize,
                    videoWidth = this.videoWidth,
                    videoHeight = this.videoHeight,
                    videoDurationMs = this.videoDurationMs
                )

                // Mirrors the createTaskWith branch. It is not reached through
                // fromSessionTaskSubType, but completes the exhaustive when.
                TaskKind.TEMPLATE -> throw IllegalStateException(
                    "Template upload session should include template data"
                )
            }
        }
    }
