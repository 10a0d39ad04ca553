/*
 * Decodes a GuideTypeConfig from JSON text with a fixed order: the primary string first, then the
 * fallback string, then a default-constructed GuideTypeConfig. Decode failures are passed to the
 * optional callbacks and are not thrown.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.json.Json

/**
 * 引导类型配置解析辅助
 *
 * 统一处理：
 * 1) 主配置解析
 * 2) 主配置失败后的 fallback 解析
 */
object GuideTypeConfigParser {

    /**
     * 解析单份配置 JSON
     */
    fun parse(json: Json, jsonStr: String): GuideTypeConfig {
        return json.decodeFromString(GuideTypeConfig.serializer(), jsonStr)
    }

    /**
     * 解析配置（主 -> fallback）
     *
     * @param onPrimaryError 主配置解析失败回调
     * @param onFallbackError fallback 也失败时回调（配合 default 兜底）
     */
    fun parseWithFallback(
        json: Json,
        primaryJson: String,
        fallbackJson: String,
        onPrimaryError: ((Throwable) -> Unit)? = null,
        onFallbackError: ((Throwable) -> Unit)? = null
    ): GuideTypeConfig {
        return try {
            parse(json, primaryJson)
        } catch (e: Exception) {
            // Only Exception subclasses are caught, so Errors still propagate; the primary failure
            // is reported before the fallback is attempted.
            onPrimaryError?.invoke(e)
            try {
                parse(json, fallbackJson)
            } catch (fallbackError: Exception) {
                onFallbackError?.invoke(fallbackError)
                // Reached only when both strings fail to decode, so callers always get an instance
                // built from GuideTypeConfig's default values.
                GuideTypeConfig()
            }
        }
    }
}
