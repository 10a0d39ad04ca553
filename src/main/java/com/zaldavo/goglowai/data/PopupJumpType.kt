package com.zaldavo.goglowai.data

/**
 * 弹窗跳转类型枚举
 *
 * 三种跳转类型:
 * - URL: 链接跳转
 * - Template: 模板跳转
 * - Category: 分类跳转
 */
enum class PopupJumpType(val value: String) {
    TEMPLATE("template"),
    CATEGORY("category"),
    URL("url");

    companion object {
        /**
         * 根据字符串值获取对应的跳转类型枚举
         * @param value 跳转类型字符串值
         * @return 跳转类型枚举,未找到返回null
         */
        fun fromString(value: String): PopupJumpType? {
            // The match is exact and case-sensitive, so "URL" or an empty string returns null.
            return entries.find { it.value == value }
        }
    }
}
