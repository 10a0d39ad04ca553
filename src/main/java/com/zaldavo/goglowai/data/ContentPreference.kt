/*
 * Maps a content preference string to an enum entry and uses it to filter templates by tag.
 * fromRaw trims the input and matches case-insensitively, and it returns null for blank or unknown
 * input. normalize and normalizeValue fall back to OTHER. The filter keeps templates whose
 * metadata tags contain the preference's required tag.
 */
package com.zaldavo.goglowai.data


/**
 * 用户内容偏好
 */
enum class ContentPreference(val value: String, val requiredTemplateTag: String) {
    MALE(value = "male", requiredTemplateTag = "male"),
    FEMALE(value = "female", requiredTemplateTag = "female"),
    // “其他” 按 female 内容过滤
    OTHER(value = "other", requiredTemplateTag = "female");

    companion object {
        fun fromRaw(value: String?): ContentPreference? {
            // Trimming lets " Male " map to MALE, and whitespace-only input becomes empty and
            // returns null.
            val v = value?.trim().orEmpty() // 处理null字符串
            return if (v.isEmpty()) {
                null
            } else if (v.equals("female", ignoreCase = true)) { // 不区分大小写比较
                FEMALE
            } else if (v.equals("male", ignoreCase = true)) {
                MALE
            } else if (v.equals("other", ignoreCase = true)) {
                OTHER
            } else {
                // 无效值返回null
                null
            }
        }

        /**
         * 便捷方法：从字符串获取ContentPreference
         * @param value 字符串值
         * @return 对应的ContentPreference（默认OTHER）
         */
        fun normalize(value: String?): ContentPreference {
            // For example, null or "unknown" becomes OTHER, so normalizeValue returns "other".
            return fromRaw(value) ?: OTHER
        }

        /**
         * 便捷方法：将字符串规范化为有效的值
         * @param value 输入值（可能为null或无效）
         * @return 规范化后的值（male/female/other）
         */
        fun normalizeValue(value: String?): String {
            return normalize(value).value
        }
    }

}

fun filterTemplatesByContentPreference(templates: List<Template>, preferenceValue: String?): List<Template> {
    // OTHER and unrecognised input both require "female", so they filter like FEMALE. The tag
    // comparison is exact and case-sensitive.
    val requiredTag = ContentPreference.normalize(preferenceValue).requiredTemplateTag
    return templates.filter { template ->
        template.metadata.tags.any { tag -> tag == requiredTag }
    }
}
