package com.zaldavo.goglowai.data

import kotlinx.serialization.json.Json

/**
 * Paywall 配置解析器
 */
object PaywallConfigParser {
    
    /**
     * 从 JSON 字符串解析 PaywallConfig
     */
    fun parse(json: Json, jsonStr: String): PaywallConfig {
        // Throws on malformed JSON. The Json instance passed in decides how lenient the parsing
        // is.
        return json.decodeFromString(PaywallConfig.serializer(), jsonStr)
    }
}
