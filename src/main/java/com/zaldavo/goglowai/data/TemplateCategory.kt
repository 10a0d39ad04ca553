/*
 * Holds one template category read from a Firestore document, whose snake_case keys map onto these
 * fields. Any missing or wrongly typed field falls back to a default. The list helpers below drop
 * inactive categories and sort by the order value, ascending.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.firestore.DocumentSnapshot

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class TemplateCategory(
    val categoriesId: String = "",
    val categoriesTitle: String = "",
    val categoriesDescription: String = "",
    val categoriesOrder: Int = 0,
    val isActive: Boolean = true,
    val categoriesType: String = "",
    val categoriesRow: Int = 1,
    val categoriesBackground: String = "",
    val isShowTitle: Boolean = true
) : java.io.Serializable {

    companion object {
        // Category type constants
        const val TYPE_STICKER = "sticker"
        const val TYPE_PACKS = "packs"
        const val TYPE_PORTRAIT = "portrait"
        const val TYPE_GROUP_PORTRAIT = "group_portrait"
        const val TYPE_SQUARE = "square"
        const val TYPE_LANDSCAPE = "landscape"
        const val TYPE_SMALL_PORTRAIT = "small_portrait"

        // Builds a category from a Firestore document; returns null when the document has no data or parsing fails
        fun fromFirestore(document: DocumentSnapshot): TemplateCategory? {
            // A document that does not exist has null data, so the function returns null before
            // building anything.
            val data = document.data ?: return null
            return try {
                // Numbers are cast to Number so both Long and Double values convert; for example,
                // a stored 2.9 becomes 2 through toInt truncation.
                TemplateCategory(
                    categoriesId = (data["categories_id"] as? String) ?: document.id, // Fallback to doc.id
                    categoriesTitle = (data["categories_title"] as? String) ?: "",
                    categoriesDescription = (data["categories_description"] as? String) ?: "",
                    categoriesOrder = ((data["categories_order"] as? Number)?.toInt() ?: 0),
                    isActive = (data["is_active"] as? Boolean) ?: true,
                    categoriesType = (data["categories_type"] as? String) ?: "",
                    categoriesRow = ((data["categories_row"] as? Number)?.toInt() ?: 1),
                    categoriesBackground = (data["categories_background"] as? String) ?: "",
                    isShowTitle = (data["is_show_title"] as? Boolean) ?: true
                )
            } catch (e: Exception) {
                // Any failure while building yields null, the same as a missing document.
                null
            }
        }
    }
}

// Extension function for easy filtering and ordering
fun List<TemplateCategory>.getActiveCategories(): List<TemplateCategory> {
    // Filtering runs before sorting, and sortedBy is stable, so categories with equal order keep
    // their list order.
    return this
        .filter { it.isActive }
        .sortedBy { it.categoriesOrder }
}

// Extension function for ordering
fun List<TemplateCategory>.sortedByOrder(): List<TemplateCategory> {
    // Unlike getActiveCategories, this keeps inactive categories.
    return this.sortedBy { it.categoriesOrder }
}
