/*
 * Models the outcome of creating a task: a success variant for each kind of task, each holding the
 * new task ID, plus an Error variant holding a message.
 */
package com.zaldavo.goglowai.data

sealed class TaskCreationResult {
    /**
     * Only this general variant also carries the Template the task was created from.
     */
    data class Success(val taskId: String, val template: Template) : TaskCreationResult()
    data class ImageSuccess(val taskId: String) : TaskCreationResult()
    data class VideoSuccess(val taskId: String) : TaskCreationResult()
    data class HairSuccess(val taskId: String) : TaskCreationResult()
    data class MakeupSuccess(val taskId: String) : TaskCreationResult()
    data class OutfitSuccess(val taskId: String) : TaskCreationResult()
    data class PhotoDanceSuccess(val taskId: String) : TaskCreationResult()
    data class Error(val message: String) : TaskCreationResult()
}
