package com.zaldavo.goglowai.data

import java.io.Serializable

/**
 * App 版本范围数据类
 *
 * @property min 最小版本号
 * @property max 最大版本号
 */
data class AppVersionRange(
    val min: String = "",
    val max: String = ""
) : Serializable {
    companion object {
        /**
         * 从 Map 构建 AppVersionRange 对象
         * @param map 数据 Map
         * @return AppVersionRange 对象
         */
        fun fromMap(map: Map<String, Any>?): AppVersionRange {
            // A null map yields both bounds empty.
            if (map == null) {
                return AppVersionRange()
            }
            // A missing key or a non-String value becomes an empty string instead of throwing a
            // ClassCastException.
            return AppVersionRange(
                min = map["min"] as? String ?: "",
                max = map["max"] as? String ?: ""
            )
        }
    }

    /**
     * 转换为 Map 对象
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "min" to min,
            "max" to max
        )
    }
}
