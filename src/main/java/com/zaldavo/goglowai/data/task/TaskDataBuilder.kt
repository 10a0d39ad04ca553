package com.zaldavo.goglowai.data.task

/**
 * Interface for building different types of task data.
 * Each implementation handles a specific task type.
 */
interface TaskDataBuilder {
    
    /**
     * Builds the task data map to be written to Firestore.
     * @return Map containing all task data fields
     */
    fun buildTaskData(): Map<String, Any>
    
    /**
     * Returns the task type identifier.
     * @return String task type (e.g., "template", "video", "remake")
     */
    fun getTaskType(): String
}
