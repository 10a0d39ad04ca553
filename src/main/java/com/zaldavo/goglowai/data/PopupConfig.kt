/*
 * Holds one popup's settings as an immutable, serializable value and converts it to and from
 * Firestore documents. fromFirestore maps the document's snake_case fields onto the properties and
 * passes the nested jump, date_range and app_version maps to JumpConfig, DateRange and
 * AppVersionRange. toFirestoreData writes the same keys back. The isXxxJump properties and
 * jumpTypeEnum classify the popup by comparing jump.type with PopupJumpType values.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * 弹窗配置数据类
 *
 * 字段说明:
 * - id: 配置ID (文档ID)
 * - title: 弹窗标题
 * - button_text: 按钮文字
 * - image_url: 图片地址
 * - jump: 跳转配置 (JumpConfig)
 * - date_range: 有效日期范围 (DateRange)
 * - app_version: APP版本范围 (AppVersionRange)
 * - display_rule: 显示规则 (once: 仅一次, daily: 每天一次, every_open: 每次打开)
 *
 * 跳转类型说明:
 * - type: url/template/category
 */
data class PopupConfig(
    val id: String = "",
    val title: String = "",
    val buttonText: String = "",
    val imageUrl: String = "",
    val jump: JumpConfig = JumpConfig(),
    val dateRange: DateRange = DateRange(),
    val appVersion: AppVersionRange = AppVersionRange(),
    val displayRule: String = ""         // 显示规则: once, daily, every_open
) : Serializable {
    /**
     * These rule strings have the same values as the constants in PopupDisplayManager, which is
     * what shouldShowPopup compares displayRule against.
     */
    companion object {
        const val DISPLAY_RULE_ONCE = "once"           // 仅一次
        const val DISPLAY_RULE_DAILY = "daily"         // 每天一次
        const val DISPLAY_RULE_EVERY_OPEN = "every_open" // 每次打开

        /**
         * 从Firestore文档快照创建PopupConfig实例
         * @param document Firestore文档快照
         * @return PopupConfig实例,失败返回null
         */
        fun fromFirestore(document: DocumentSnapshot): PopupConfig? {
            // A snapshot with no data, such as a document that does not exist, returns null before
            // any field is read.
            val data = document.data ?: return null
            return try {
                // A missing or wrongly typed string field does not throw, because each `as?` cast
                // falls back to an empty string.
                PopupConfig(
                    id = document.id,
                    title = data["title"] as? String ?: "",
                    buttonText = data["button_text"] as? String ?: "",
                    imageUrl = data["image_url"] as? String ?: "",
                    jump = JumpConfig.fromMap(data["jump"] as? Map<String, Any>),
                    dateRange = DateRange.fromMap(data["date_range"] as? Map<String, Any?>),
                    appVersion = AppVersionRange.fromMap(data["app_version"] as? Map<String, Any>),
                    displayRule = data["display_rule"] as? String ?: ""
                )
            } catch (e: Exception) {
                // Any exception raised while building the config, including one from the nested
                // fromMap calls, yields null, so callers get either a whole config or nothing.
                null
            }
        }
    }

    /**
     * 获取跳转类型枚举
     */
    val jumpTypeEnum: PopupJumpType?
        get() = PopupJumpType.fromString(jump.type)

    /**
     * 是否为URL类型跳转
     */
    val isUrlJump: Boolean
        get() = jump.type == PopupJumpType.URL.value

    /**
     * 是否为模板类型跳转
     */
    val isTemplateJump: Boolean
        get() = jump.type == PopupJumpType.TEMPLATE.value

    /**
     * 是否为分类类型跳转
     */
    val isCategoryJump: Boolean
        get() = jump.type == PopupJumpType.CATEGORY.value

    /**
     * 转换为Firestore文档格式
     */
    fun toFirestoreData(): Map<String, Any> {
        // id is not written, since fromFirestore takes it from the document ID rather than from
        // the data map.
        return mapOf(
            "title" to title,
            "button_text" to buttonText,
            "image_url" to imageUrl,
            "jump" to jump.toMap(),
            "date_range" to dateRange.toMap(),
            "app_version" to appVersion.toMap(),
            "display_rule" to displayRule
        )
    }
}
