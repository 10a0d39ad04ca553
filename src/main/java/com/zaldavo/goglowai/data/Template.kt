/*
 * Turns a Firestore document into a Template model, falling back to a default for every absent or
 * wrongly typed field instead of failing. fromFirestore is the public entry point. It reads
 * top-level fields by their stored keys and passes nested maps and lists to private parse helpers.
 * Each helper accepts null and returns an empty list or a default object. Exceptions are logged
 * under "MiraLog": they drop one category placement, or turn the whole result into null. The
 * derived members coverUrl, templateHeatTotal and hasPromptsInput are recomputed on each read.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * The constructor defaults match the fallbacks in fromFirestore, for example aspectRatio "3:4",
 * isActive true, detailIsFullScreen true and startVersion "0.0.0", so an absent field parses to
 * the same value as a default-constructed Template.
 */
data class Template(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val templateSlide: String = "",
    val templateCover: String = "",
    val aspectRatio: String = "3:4",
    val isActive: Boolean = true,
    val isPortraitGuide: Boolean = false,
    val creditCost: Long = 0,
    val input: TemplateInput = TemplateInput(),
    val output: TemplateOutput = TemplateOutput(),
    val processingConfig: List<ProcessingConfigItem> = emptyList(),
    val metadata: TemplateMetadata = TemplateMetadata(),
    val categoryPlacements: List<CategoryPlacement> = emptyList(),
    val isHideConfig: Boolean = false,
    val detailIsFullScreen: Boolean = true,
    val startVersion: String = "0.0.0",
    val type: String = "",
    val isNewUpdate: Boolean = false,
    val searchWordExpand: List<String> = emptyList(),
    val templateHeatBase: Number = 0,
    val templateHeatValue: Number = 0,
    val photoSelectGuideType: PhotoSelectGuideType = PhotoSelectGuideType(),
    val currentCategoryId: String = ""
) : Serializable {
    /**
     * A non-empty templateCover wins. Otherwise only the first output file is checked. With
     * templateCover "" and output files [url "", url "b"], the result is null, because the second
     * file is never tried.
     */
    val coverUrl: String?
        get() = if (templateCover.isNotEmpty()) templateCover else output.files.firstOrNull()?.url?.takeIf { it.isNotEmpty() }

    /**
     * Both heat fields are held as Number, so a Long or a Double from Firestore is kept as it is;
     * base 10 plus value 2.5 gives 12.5.
     */
    val templateHeatTotal: Double
        get() = templateHeatBase.toDouble() + templateHeatValue.toDouble()

    /**
     * Returns false for an empty processingConfig, and true as soon as one item has at least one
     * prompt input entry.
     */
    fun hasPromptsInput(): Boolean = processingConfig.any { it.promptsInputList.isNotEmpty() }

    companion object {
        private fun templateParseErrorMessage(exception: Exception): String {
            return "解析Template失败: ${exception.message}"
        }

        private fun categoryPlacementParseErrorMessage(exception: Exception): String {
            return "解析CategoryPlacement失败: ${exception.message}"
        }

        /**
         * A null list gives an empty result, and non-map items become null and are skipped. A
         * missing category_id becomes "". display_order is truncated by toInt, so 2.7 becomes 2,
         * and a non-number becomes 0.
         */
        private fun parseCategoryPlacements(list: List<*>?): List<CategoryPlacement> {
            if (list == null) return emptyList()
            return buildList {
                list.forEach { item ->
                    val placement = try {
                        (item as? Map<*, *>)?.let { map ->
                            CategoryPlacement(
                                map["category_id"] as? String ?: "",
                                (map["display_order"] as? Number)?.toInt() ?: 0
                            )
                        }
                    } catch (error: Exception) {
                        // The try wraps each item separately, so one failing placement is logged
                        // and dropped while the remaining placements are still kept.
                        Log.e("MiraLog", categoryPlacementParseErrorMessage(error), error)
                        null
                    }
                    if (placement != null) {
                        add(placement)
                    }
                }
            }
        }

        /**
         * Each key is cast on its own, so one wrongly typed value falls back to "" or 0 without
         * affecting the other fields. size keeps Long range, while width, height and duration are
         * truncated to Int.
         */
        private fun parseFileInfo(value: Map<*, *>?): FileInfo {
            val map = value ?: return FileInfo()
            return FileInfo(
                id = map["id"] as? String ?: "",
                url = map["url"] as? String ?: "",
                mimeType = map["mimeType"] as? String ?: "",
                size = (map["size"] as? Number)?.toLong() ?: 0L,
                width = (map["width"] as? Number)?.toInt() ?: 0,
                height = (map["height"] as? Number)?.toInt() ?: 0,
                duration = (map["duration"] as? Number)?.toInt() ?: 0
            )
        }

        /**
         * maxCount falls back to 1 rather than 0. allowedFormats keeps only String elements, so
         * ["jpg", 5] becomes ["jpg"].
         */
        private fun parseInputConstraints(value: Map<*, *>?): InputConstraints {
            val map = value ?: return InputConstraints()
            return InputConstraints(
                allowedFormats = (map["allowedFormats"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                aspectRatio = map["aspectRatio"] as? String ?: "",
                maxCount = (map["maxCount"] as? Number)?.toInt() ?: 1,
                maxSize = (map["maxSize"] as? Number)?.toLong() ?: 0L
            )
        }

        /**
         * Takes Any? so that a non-list value yields an empty list. List elements that are not
         * maps are skipped rather than replaced by a default item.
         */
        private fun parseProcessingConfigList(value: Any?): List<ProcessingConfigItem> {
            val list = value as? List<*> ?: return emptyList()
            return buildList {
                list.forEach { item ->
                    val config = (item as? Map<*, *>)?.let { map ->
                        val promptsInputList = sortedMapOf<String, Any?>().apply {
                            val source = map["prompts_input_list"] as? Map<*, *>
                            source?.forEach { (key, nestedValue) ->
                                if (key is String) {
                                    put(key, nestedValue)
                                }
                            }
                        }
                        ProcessingConfigItem(
                            promptsInputList = promptsInputList,
                            prompts = map["prompts"] as? String ?: ""
                        )
                    }
                    if (config != null) {
                        add(config)
                    }
                }
            }
        }

        /**
         * Unlike processing config items, a files element that is not a map is not dropped.
         * parseFileInfo receives null and adds a default FileInfo, so the file count matches the
         * stored list length.
         */
        private fun parseTemplateInput(value: Map<*, *>?): TemplateInput {
            val map = value ?: return TemplateInput()
            val constraints = map["constraints"] as? Map<*, *>
            val files = map["files"] as? List<*>
            return TemplateInput(
                type = map["type"] as? String ?: "",
                constraints = parseInputConstraints(constraints),
                files = files?.map { parseFileInfo(it as? Map<*, *>) } ?: emptyList(),
                inputGuide = (map["input_guide"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            )
        }

        /**
         * createdAt is read from the key "created_At" and is only taken when stored as a String;
         * any other type yields "".
         */
        private fun parseTemplateMetadata(value: Map<*, *>?): TemplateMetadata {
            val map = value ?: return TemplateMetadata()
            return TemplateMetadata(
                createdAt = map["created_At"] as? String ?: "",
                tags = (map["tags"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
            )
        }

        /**
         * Output files follow the same rule as input files: every list element yields one
         * FileInfo, using the defaults when the element is not a map.
         */
        private fun parseTemplateOutput(value: Map<*, *>?): TemplateOutput {
            val map = value ?: return TemplateOutput()
            val files = map["files"] as? List<*>
            return TemplateOutput(
                type = map["type"] as? String ?: "",
                files = files?.map { parseFileInfo(it as? Map<*, *>) } ?: emptyList()
            )
        }

        /**
         * Returns null when the snapshot has no data. id comes from the document id, not from a
         * stored field.
         */
        fun fromFirestore(document: DocumentSnapshot): Template? {
            val data = document.data ?: return null
            return try {
                val input = data["input"] as? Map<*, *>
                val output = data["output"] as? Map<*, *>
                val metadata = data["metadata"] as? Map<*, *>
                val categoryPlacementsData = data["category_placements"] as? List<*>

                // photo_select_guide_type（包含字段：is_show_before_photo_select、guide_id）
                val photoSelectGuideTypeMap = data["photo_select_guide_type"] as? Map<*, *>
                // When photo_select_guide_type is absent, both of its fields take their defaults,
                // false and "".
                val photoSelectGuideType = PhotoSelectGuideType(
                    isShowBeforePhotoSelect = photoSelectGuideTypeMap?.get("is_show_before_photo_select") as? Boolean ?: false,
                    guideId = photoSelectGuideTypeMap?.get("guide_id") as? String ?: ""
                )
                // Most keys are snake_case, but "TemplateSlide" and "processingConfig" are read
                // exactly as written here, so each key must match the stored field name character
                // for character.
                Template(
                    id = document.id,
                    name = data["name"] as? String ?: "",
                    description = data["description"] as? String ?: "",
                    templateSlide = data["TemplateSlide"] as? String ?: "",
                    templateCover = data["template_cover"] as? String ?: "",
                    aspectRatio = data["aspect_ratio"] as? String ?: "3:4",
                    isActive = data["is_active"] as? Boolean ?: true,
                    isPortraitGuide = data["is_portrait_guide"] as? Boolean ?: false,
                    creditCost = (data["credit_cost"] as? Number)?.toLong() ?: 0L,
                    input = parseTemplateInput(input),
                    output = parseTemplateOutput(output),
                    processingConfig = parseProcessingConfigList(data["processingConfig"]),
                    metadata = parseTemplateMetadata(metadata),
                    categoryPlacements = parseCategoryPlacements(categoryPlacementsData),
                    isHideConfig = data["is_hide_config"] as? Boolean ?: false,
                    detailIsFullScreen = data["detail_is_full_screen"] as? Boolean ?: true,
                    startVersion = data["start_version"] as? String ?: "0.0.0",
                    type = data["type"] as? String ?: "",
                    searchWordExpand = (data["search_word_expand"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                    templateHeatBase = data["template_heat_base"] as? Number ?: 0,
                    templateHeatValue = data["template_heat_value"] as? Number ?: 0,
                    photoSelectGuideType = photoSelectGuideType
                )
            } catch (error: Exception) {
                // Any exception thrown while building the template is logged with its stack trace,
                // and the caller receives null instead of a partly filled Template.
                Log.e("MiraLog", templateParseErrorMessage(error), error)
                null
            }
        }
    }
}
