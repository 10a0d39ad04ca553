/*
 * Pairs a type with a target id and converts it to and from a map, using the key "target_id" for
 * the id both ways.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable

/** Jump/link configuration. */
data class JumpConfig(val type: String = "", val targetId: String = "") : Serializable {
    fun toMap(): Map<String, Any> = mapOf("type" to type, "target_id" to targetId)

    companion object {
        // A null map, a missing key or a non-String value becomes an empty string, so
        // fromMap(toMap()) gives back an equal config.
        fun fromMap(map: Map<String, Any>?): JumpConfig {
            if (map == null) return JumpConfig()
            val type = map["type"] as? String ?: ""
            val targetId = map["target_id"] as? String ?: ""
            return JumpConfig(type, targetId)
        }
    }
}
