package com.zaldavo.goglowai.data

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
