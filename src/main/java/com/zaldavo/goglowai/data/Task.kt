/*
 * Models a task record stored in Firestore and rebuilds it from a raw document snapshot.
 * fromFirestore reads the snapshot's field map and passes nested maps and lists down a chain of
 * private parse helpers: task info, then outputs and their media files, template info, processing
 * config and base config, and history. Each helper casts defensively and puts an empty default in
 * place of a missing or mistyped value, and list helpers drop elements that are not maps instead
 * of failing. The instance helpers then read from the parsed task_info to give flattened result
 * media and the first input and result URLs. An exception while building the task is logged and
 * becomes a null result.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

// --- 根级别的数据结构 ---

data class Task(
    val task_id: String = "", // Document ID

    // 提供一个空的默认对象
    val task_info: TaskInfo = TaskInfo(),

    val task_history: List<TaskHistory> = emptyList(),

    // 时间戳设为 Nullable，默认为 null
    val created_at: Timestamp? = null,
    val updated_at: Timestamp? = null,

    val processing_time: Double = 0.0,
    val is_delete: Boolean = false,
    val is_viewed: Boolean = true
) {
    // --- 业务逻辑辅助方法 ---

    /**
     * 获取所有生成结果的媒体文件（扁平化列表）。
     * outputs 是 List<Output>，这里使用 flatMap 展开。
     */
    fun getAllMediaFiles(): List<MediaFile> {
        // Each Output carries its own media_file list, and flatMap joins them in output order, so
        // outputs holding 2 and 3 files give 5 files; with no outputs the result is empty.
        return task_info.outputs.flatMap { it.media_file }
    }

    /**
     * 获取第一张输入图片的 URL。
     */
    fun getImageUrl(): String? {
        // Null only when input_files is empty; a first file stored without a url gives "" rather
        // than null.
        return task_info.input_files.firstOrNull()?.url
    }

    /**
     * 获取第一个结果图的 URL。
     */
    fun getPrimaryResultUrl(): String? {
        // 取 outputs 列表第一个元素的 media_file 的第一个文件
        return task_info.outputs.firstOrNull()?.media_file?.firstOrNull()?.url
    }

    companion object {
        /**
         * 从 Firestore 文档快照转换为 Task 对象，解析失败时返回 null。
         */
        fun fromFirestore(document: DocumentSnapshot): Task? {
            return try {
                // A snapshot with no data returns null here, before any parsing and without
                // logging.
                val data = document.data ?: return null

                // 辅助函数：安全获取 Map
                fun getMap(key: String) = data[key] as? Map<*, *>
                // 辅助函数：安全获取 List
                fun getList(key: String) = data[key] as? List<*>

                // Firestore hands back integers as Long and decimals as Double, so numbers are
                // cast to Number and then converted; a processing_time stored as 3 becomes 3.0.
                // The ESTIMATE behaviour gives a pending server timestamp a local estimate instead
                // of null.
                Task(
                    task_id = document.id,

                    // 每一个字段都手动校验
                    task_info = parseTaskInfo(getMap("task_info")),
                    task_history = parseTaskHistory(getList("task_history")),

                    // Timestamp 即使为 null 也不会报错
                    created_at = document.getTimestamp("created_at", DocumentSnapshot.ServerTimestampBehavior.ESTIMATE),
                    updated_at = document.getTimestamp("updated_at", DocumentSnapshot.ServerTimestampBehavior.ESTIMATE),

                    processing_time = (data["processing_time"] as? Number)?.toDouble() ?: 0.0,
                    is_delete = data["is_delete"] as? Boolean ?: false,
                    is_viewed = data["is_viewed"] as? Boolean ?: true
                )
            } catch (e: Exception) {
                // Returning null lets a caller skip a document it cannot parse instead of
                // crashing.
                Log.e("MiraLog", "解析Task失败: ${document.id}, 错误: ${e.message}", e)
                null
            }
        }

        // --- 私有解析辅助函数 ---

        private fun parseTaskInfo(map: Map<*, *>?): TaskInfo {
            // A missing or non-map task_info gives a default TaskInfo, so the rest of the Task
            // still parses.
            if (map == null) return TaskInfo()

            return TaskInfo(
                user_id = map["user_id"] as? String ?: "",
                template_id = map["template_id"] as? String ?: "",
                task_type = map["task_type"] as? String ?: "",

                input_files = parseMediaFileList(map["input_files"] as? List<*>),
                processing_config = parseProcessingConfigList(map["processing_config"] as? List<*>),
                next_files = parseMediaFileList(map["next_files"] as? List<*>),

                status = map["status"] as? String ?: "",
                step = (map["step"] as? Number)?.toInt() ?: 0,
                message = map["message"] as? String ?: "",
                request_id = map["request_id"] as? String ?: "",

                outputs = parseOutputList(map["outputs"] as? List<*>), // 解析 List<Output>
                template_info = parseTemplateInfo(map["template_info"] as? Map<*, *>)
            )
        }

        /**
         * Only string elements of tags are kept, so ["a", 5, "b"] gives ["a", "b"].
         */
        private fun parseTemplateInfo(map: Map<*, *>?): TemplateInfo {
            if (map == null) return TemplateInfo()
            return TemplateInfo(
                template_name = map["template_name"] as? String ?: "",
                tags = (map["tags"] as? List<*>)?.mapNotNull { it as? String } ?: emptyList(),
                credit_cost = (map["credit_cost"] as? Number)?.toLong() ?: 0L
            )
        }

        private fun parseTaskHistory(list: List<*>?): List<TaskHistory> {
            if (list == null) return emptyList()
            // Entries that are not maps are dropped, so the history can be shorter than the stored
            // array: [map, "x", map] gives two entries. The timestamp stays the string it was
            // stored as.
            return list.mapNotNull { item ->
                val map = item as? Map<*, *> ?: return@mapNotNull null
                TaskHistory(
                    timestamp = map["timestamp"] as? String ?: "",
                    status = map["status"] as? String ?: "",
                    step = (map["step"] as? Number)?.toInt() ?: 0,
                    message = map["message"] as? String ?: "",
                    output = (map["output"] as? List<*>)?.mapNotNull { it as? String } ?: emptyList()
                )
            }
        }

        private fun parseProcessingConfigList(list: List<*>?): List<ProcessingConfig> {
            if (list == null) return emptyList()
            return list.mapNotNull { item ->
                val map = item as? Map<*, *> ?: return@mapNotNull null
                // Only base_config is read from each config entry; any other keys in it are
                // ignored.
                ProcessingConfig(
                    base_config = parseBaseConfig(map["base_config"] as? Map<*, *>)
                )
            }
        }

        private fun parseBaseConfig(map: Map<*, *>?): BaseConfig {
            if (map == null) return BaseConfig()
            return BaseConfig(
                model = map["model"] as? String ?: "",
                prompts = map["prompts"] as? String ?: ""
            )
        }

        // --- 解析 Output 列表 ---

        private fun parseOutputList(list: List<*>?): List<Output> {
            if (list == null) return emptyList()
            return list.mapNotNull { item ->
                val map = item as? Map<*, *> ?: return@mapNotNull null
                // The element is already known to be a map here, so parseOutput's null branch is
                // not taken on this path.
                parseOutput(map)
            }
        }

        private fun parseOutput(map: Map<*, *>?): Output {
            if (map == null) return Output()
            return Output(
                // 这里解析里面的 media_file 数组
                media_file = parseMediaFileList(map["media_file"] as? List<*>),
                media_file_type = map["media_file_type"] as? String ?: ""
            )
        }

        // --- 通用 MediaFile 解析 ---

        private fun parseMediaFileList(list: List<*>?): List<MediaFile> {
            // Shared by input_files, next_files and each output's media_file, so all three follow
            // the same drop-non-map rule.
            if (list == null) return emptyList()
            return list.mapNotNull { item ->
                val map = item as? Map<*, *> ?: return@mapNotNull null
                parseMediaFile(map)
            }
        }

        private fun parseMediaFile(map: Map<*, *>?): MediaFile {
            if (map == null) return MediaFile()
            // mimeType is read under a camelCase key while the other keys are snake_case.
            // Number.toInt truncates, so a width stored as 1080.7 becomes 1080.
            return MediaFile(
                id = map["id"] as? String ?: "",
                url = map["url"] as? String ?: "",
                mimeType = map["mimeType"] as? String ?: "",
                imageType = map["image_type"] as? String ?: "",
                coverUrl = map["cover_url"] as? String ?: "",
                size = (map["size"] as? Number)?.toLong() ?: 0L,
                width = (map["width"] as? Number)?.toInt() ?: 0,
                height = (map["height"] as? Number)?.toInt() ?: 0,
                duration = (map["duration"] as? Number)?.toLong() ?: 0L
            )
        }
    }
}
