/*
 * Holds one banner group's configuration and converts it to and from Firestore field maps with
 * snake_case keys. fromFirestore reads each field with safe casts and defaults, and
 * toFirestoreData writes the same keys back. The type checks compare the raw groupType string
 * against BannerGroupType values, so an unknown type matches neither check.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * Banner 整组配置
 */
data class BannerGroup(
    val groupId: String = "",

    val groupType: String = "",

    // 注意：这里是集合，不是单个id
    val bannerIds: List<String> = emptyList(),

    val isActive: Boolean = true,

    val groupOrder: Int = 0,

    val createdAt: Timestamp? = null
) : Serializable {
    fun getGroupTypeEnum(): BannerGroupType? {
        return BannerGroupType.fromString(groupType)
    }
    
    fun isBelowPicType(): Boolean {
        return groupType == BannerGroupType.BELOW_PIC.value
    }
    
    fun isOnPicType(): Boolean {
        return groupType == BannerGroupType.ON_PIC.value
    }
    
    companion object {
        fun fromFirestore(document: DocumentSnapshot): BannerGroup? {
            // A document with no data yields null.
            val data = document.data ?: return null
            return try {
                // Missing or mistyped fields fall back to defaults. group_id falls back to the
                // document id, and banner_id keeps only String elements, so ["a", 3, "b"] becomes
                // ["a", "b"]. group_order accepts any Number and truncates it, so 2.7 becomes 2.
                BannerGroup(
                    groupId = data["group_id"] as? String ?: document.id,
                    groupType = data["group_type"] as? String ?: "",
                    bannerIds = (data["banner_id"] as? List<*>)?.mapNotNull { it as? String } ?: emptyList(),
                    isActive = data["is_active"] as? Boolean ?: true,
                    groupOrder = (data["group_order"] as? Number)?.toInt() ?: 0,
                    createdAt = data["created_at"] as? Timestamp
                )
            } catch (e: Exception) {
                // Any exception while building the group returns null instead of propagating.
                null
            }
        }
    }
    
    fun toFirestoreData(): Map<String, Any> {
        val data = mutableMapOf<String, Any>(
            "group_id" to groupId,
            "group_type" to groupType,
            "banner_id" to bannerIds,
            "is_active" to isActive,
            "group_order" to groupOrder
        )
        // created_at is added only when set, because the map holds non-null values.
        createdAt?.let { data["created_at"] = it }
        return data
    }
}
