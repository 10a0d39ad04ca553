package com.zaldavo.goglowai.data

import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

data class DisplayItem(
    val id: String = "",
    val type: String = "",
    val compositeSorting: List<CompositeSorting> = emptyList(),
    val contentId: String = ""
) : Serializable {
    companion object {
        const val TYPE_CATEGORY = "category"
        const val TYPE_BANNER = "banner"

        /**
         * Returns null when the document has no data or parsing throws.
         */
        fun fromFirestore(document: DocumentSnapshot): DisplayItem? {
            val data = document.data ?: return null
            return try {
                val compositeSortingList = data["composite_sorting"] as? List<*>
                var parsedCompositeSorting: List<CompositeSorting> = emptyList()

                if (compositeSortingList != null) {
                    val sortingList = mutableListOf<CompositeSorting>()
                    for (itemMap in compositeSortingList) {
                        // Entries that are not maps are skipped without error.
                        val mappedItem = itemMap as? Map<*, *>
                        if (mappedItem != null) {
                            // Missing or mistyped fields fall back to inactive, order 0 and an
                            // empty keyword.
                            val isActive = mappedItem["k_is_active"] as? Boolean ?: false
                            // Casting to Number accepts both Long and Double, and toInt drops any
                            // fraction, so 2.7 becomes 2.
                            val order = (mappedItem["k_order"] as? Number)?.toInt() ?: 0
                            val keyword = mappedItem["keyword"] as? String ?: ""
                            sortingList.add(CompositeSorting(isActive, order, keyword))
                        }
                    }
                    parsedCompositeSorting = sortingList
                }

                DisplayItem(
                    id = data["id"] as? String ?: document.id,
                    type = data["type"] as? String ?: "",
                    compositeSorting = parsedCompositeSorting,
                    contentId = data["content_id"] as? String ?: ""
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
