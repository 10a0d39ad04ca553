/*
 * Turns whatever JSON value arrives into a nullable string. Quoted strings pass through unchanged,
 * except the text "null", which becomes null. Unquoted numbers other than -1 become text with a
 * leading dollar sign, and every other value becomes null. Non-JSON decoders fall back to a plain
 * string decode. Encoding writes the string, or a null marker.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * A custom serializer for string fields that may also arrive as numbers or null.
 */
object FlexibleStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        val jsonDecoder =
            decoder as? JsonDecoder ?: return decoder.decodeString()

        val element = jsonDecoder.decodeJsonElement()

        // Handle string or null value
        if (element is JsonPrimitive && element.isString) {
            val content = element.content
            return if (content == "null") null else content
        }

        // Handle numeric value (-1 is treated as no value)
        if (element is JsonPrimitive && element.content.toDoubleOrNull().let { it != -1.0 && it != null }) {
            return "\$${element.content}"
        }

        return null
    }

    override fun serialize(
        encoder: Encoder,
        value: String?,
    ) {
        if (value != null) {
            encoder.encodeString(value)
        } else {
            encoder.encodeNull()
        }
    }
}
