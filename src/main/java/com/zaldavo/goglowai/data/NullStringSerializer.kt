/*
 * Decodes JSON string fields so that the text "null", an empty string and any non-string JSON
 * value, JSON null included, all become Kotlin null, while other strings pass through. Decoders
 * that are not JSON fall back to a plain string read. When encoding, a non-null value is written
 * as a string and null is written as a null.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 自定义序列化器，确保字符串字段为null时保持为null，而不是字符串"null"
 */
object NullStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NullString", PrimitiveKind.STRING)
    
    override fun deserialize(decoder: Decoder): String? {
        // 检查是否是JsonDecoder
        val jsonDecoder = decoder as? JsonDecoder
        if (jsonDecoder != null) {
            // 尝试从JsonElement中检查值
            val element = jsonDecoder.decodeJsonElement()
            if (element is JsonPrimitive && element.isString) {
                val content = element.content
                // 如果内容是字符串"null"或空字符串，返回null
                return if (content == "null" || content.isEmpty()) {
                    null
                } else {
                    content
                }
            }
            // 其他JSON值（包括JSON null）返回null
            return null
        }
        
        // 如果不是JsonDecoder，使用默认解码
        return decoder.decodeString()
    }
    
    override fun serialize(encoder: Encoder, value: String?) {
        if (value != null) {
            encoder.encodeString(value)
        } else {
            encoder.encodeNull()
        }
    }
}
