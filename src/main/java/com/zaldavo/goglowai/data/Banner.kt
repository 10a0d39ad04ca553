/*
 * Converts a carousel banner between a Firestore document and a Kotlin value. fromFirestore reads
 * snake_case fields with a default for each one, and toFirestoreData writes them back under the
 * same keys, so the two round-trip. The helper checks compare the raw string fields with the
 * companion constants and BannerJumpType values.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * 数据模型 - 轮播图
 */
data class Banner(
    val bannerId: String = "",
    val jumpType: String = "",
    val jumpId: String = "",
    val bannerUrl: String = "",
    val bannerTitle: String = "",
    val bannerOrder: Int = 0,
    val bannerCoverUrl: String = "",
    val isActive: Boolean = true,
    val bannerScale: String = "",
    val bannerUrlType: String = "",
    val createdAt: Timestamp? = null
) : Serializable {
    
    companion object {
        const val URL_TYPE_PIC = "pic"
        const val URL_TYPE_VIDEO = "video"
        
        /**
         * Returns null when the snapshot has no data. A missing or wrongly typed field takes its
         * default instead, and bannerId falls back to the document id.
         */
        fun fromFirestore(document: DocumentSnapshot): Banner? {
            val data = document.data ?: return null
            return try {
                // banner_order is accepted as any Number, so a stored Long 3 becomes Int 3.
                // is_active defaults to true when absent.
                Banner(
                    bannerId = data["banner_id"] as? String ?: document.id,
                    jumpType = data["jump_type"] as? String ?: "",
                    jumpId = data["jump_id"] as? String ?: "",
                    bannerUrl = data["banner_url"] as? String ?: "",
                    bannerTitle = data["banner_title"] as? String ?: "",
                    bannerOrder = (data["banner_order"] as? Number)?.toInt() ?: 0,
                    bannerCoverUrl = data["banner_cover_url"] as? String ?: "",
                    isActive = data["is_active"] as? Boolean ?: true,
                    bannerScale = data["banner_scale"] as? String ?: "",
                    bannerUrlType = data["banner_url_type"] as? String ?: "",
                    createdAt = data["created_at"] as? Timestamp
                )
            } catch (e: Exception) {
                // Any exception while building the banner yields null rather than propagating to
                // the caller.
                null
            }
        }
    }
    
    /**
     * Matching is exact and case-sensitive, so "Video" counts as neither video nor picture.
     */
    fun isVideoType(): Boolean = bannerUrlType == URL_TYPE_VIDEO
    
    fun isPicType(): Boolean = bannerUrlType == URL_TYPE_PIC
    
    /**
     * Passes the raw string through unchanged. Callers must handle a null result.
     */
    fun getJumpTypeEnum(): BannerJumpType? = BannerJumpType.fromString(jumpType)
    
    fun isUrlJump(): Boolean = jumpType == BannerJumpType.URL.value
    
    fun isTemplateDetailJump(): Boolean = jumpType == BannerJumpType.TEMPLATE_DETAIL.value
    
    fun isCategoriesDetailJump(): Boolean = jumpType == BannerJumpType.CATEGORIES_DETAIL.value
    
    fun toFirestoreData(): Map<String, Any> {
        val data = mutableMapOf<String, Any>(
            "banner_id" to bannerId,
            "jump_type" to jumpType,
            "jump_id" to jumpId,
            "banner_url" to bannerUrl,
            "banner_title" to bannerTitle,
            "banner_order" to bannerOrder,
            "banner_cover_url" to bannerCoverUrl,
            "is_active" to isActive,
            "banner_scale" to bannerScale,
            "banner_url_type" to bannerUrlType
        )
        // created_at is added only when set, so the map never holds a null value.
        createdAt?.let { data["created_at"] = it }
        return data
    }
}
