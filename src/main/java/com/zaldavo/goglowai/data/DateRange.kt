/*
 * Pairs optional start and end Firebase timestamps and converts them to and from a plain key map.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.Timestamp
import java.io.Serializable

data class DateRange(
    val start: Timestamp? = null,
    val end: Timestamp? = null
) : Serializable {

    companion object {
        fun fromMap(map: Map<String, Any?>?): DateRange {
            // A null map, or a value that is not a Timestamp, gives a null end.
            if (map == null) return DateRange()
            return DateRange(
                start = map["start"] as? Timestamp,
                end = map["end"] as? Timestamp
            )
        }
    }

    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // Omits null ends, so fromMap reads them back as null.
        start?.let { map["start"] = it }
        end?.let { map["end"] = it }
        return map
    }
}
