/*
 * Normalizes homeType strings and lists the ordered homeType values to try when looking one up.
 */
package com.zaldavo.goglowai.data

/**
 * 首页 homeType 统一策略
 */
object HomeType {
    /** 统一首页类型传递与归一化默认值 */
    const val DEFAULT: String = "portrait"

    /** 模板兜底策略保留值 */
    const val LEGACY_DEFAULT: String = "default"

    /** 归一化 homeType，空值统一回退 DEFAULT */
    fun normalize(homeType: String?): String {
        return homeType?.trim().takeUnless { it.isNullOrEmpty() } ?: DEFAULT
    }

    /** 生成 homeType 的有序兜底候选（去重） */
    fun fallbackCandidates(homeType: String): List<String> {
        val normalized = normalize(homeType)
        // distinct keeps first occurrences, so "  video " yields [video, portrait, default], and
        // blank or whitespace-only input yields [portrait, default].
        return listOf(normalized, DEFAULT, LEGACY_DEFAULT).distinct()
    }
}
