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

/**
 * Extension functions for lists of display items to get and sort them by HomeType
 */

/**
 * Get banner items sorted by the specified HomeType
 * @param homeType The HomeType identifier
 */
fun List<DisplayItem>.getBannerItems(homeType: String): List<DisplayItem> {
    return getItemsByType("banner", homeType)
}

/**
 * Get category items sorted by the specified HomeType
 * @param homeType The HomeType identifier
 */
fun List<DisplayItem>.getCategoryItems(homeType: String): List<DisplayItem> {
    return getItemsByType("category", homeType)
}

fun List<DisplayItem>.getItemsByType(type: String, homeType: String): List<DisplayItem> {
    // Filtering by type happens before the fallback, so each type picks its fallback candidate on
    // its own.
    return this.filter { it.type == type }.sortedByHomeType(homeType)
}

/**
 * Extension to get order value from compositeSorting by HomeType
 * @param homeType The HomeType identifier
 * @return The order value, or null if not found or inactive
 */
fun DisplayItem.getOrderByHomeType(homeType: String): Int? {
    // Only the first entry with a matching keyword counts, so an inactive first match gives null
    // even if a later match is active.
    return compositeSorting.find { it.keyword == homeType }?.let { sorting ->
        if (sorting.isActive) sorting.order else null
    }
}

/**
 * Extension to sort list by order (higher order first) for a specific HomeType
 * If data is not available for the specified HomeType, falls back to the
 * candidates given by HomeType.fallbackCandidates, in order.
 * Items are sorted by order from compositeSorting matching the specified HomeType
 * @param homeType The HomeType identifier
 */
fun List<DisplayItem>.sortedByHomeType(homeType: String): List<DisplayItem> {
    val candidatesToTry = HomeType.fallbackCandidates(homeType)

    // Try each candidate in order until we find one with data
    for (candidate in candidatesToTry) {
        val sorted = this.sortByHomeOrder(candidate)
        // The first candidate with at least one ordered item wins, and its list may be shorter
        // than the input.
        if (sorted.isNotEmpty()) {
            return sorted
        }
    }

    // If no data found for any candidate, return original list
    return this
}

/**
 * Helper function to sort items by order for a specific HomeType
 */
private fun List<DisplayItem>.sortByHomeOrder(homeType: String): List<DisplayItem> {
    // Items without an active order are dropped. The sort is stable, so orders 3,5,3 give 5,3,3
    // with the two 3s kept in list order.
    return this
        .mapNotNull { item ->
            val order = item.getOrderByHomeType(homeType)
            if (order != null) {
                item to order
            } else {
                null
            }
        }
        .sortedByDescending { it.second }
        .map { it.first }
}
