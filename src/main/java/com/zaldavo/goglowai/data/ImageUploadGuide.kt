/*
 * Turns a Firestore document into an upload guide with a media type, title, enabled flag,
 * timestamps and two sections, correct and wrong. fromFirestore reads the raw data map and builds
 * each section from its nested map. Any missing or mistyped field falls back to its default.
 * parseVideos turns each section's video list into GuideVideo objects.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.firestore.DocumentSnapshot

import java.io.Serializable

/**
 * Every property has a default, so an empty guide can be built with no arguments.
 */
data class ImageUploadGuide(
    val id: String = "",
    val type: GuideMediaType = GuideMediaType.IMAGE,   // hvilken mediatype ved upload
    val title: String = "",
    val enabled: Boolean = true,

    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,

    val correct: GuideSection = GuideSection(),
    val wrong: GuideSection = GuideSection()
) : Serializable {

    companion object {

        private fun parseVideos(node: Any?): List<GuideVideo> {
            // A node that is not a list yields an empty list instead of failing.
            val arr = node as? List<*> ?: return emptyList()
            // Items that are not maps or lack a string url are dropped, so [{url:"a"}, 5] gives
            // one GuideVideo("a", "").
            return arr.mapNotNull { item ->
                val m = item as? Map<String, Any?>
                val url = m?.get("url") as? String
                val cover = (m?.get("cover") as? String) ?: ""
                if (url != null) GuideVideo(url, cover) else null
            }
        }

        /**
         * Timestamps accept any Number and are truncated to Long, so 1.9 becomes 1; a missing
         * enabled flag counts as true.
         */
        fun fromFirestore(document: DocumentSnapshot): ImageUploadGuide? {
            // A snapshot without data gives null, not a default guide.
            val d = document.data ?: return null

            // ---- sektioner ----
            val correct = (d["correct"] as? Map<String, Any?>) ?: emptyMap()
            // A missing or non-map section becomes an empty map, so every section field takes its
            // default.
            val wrong   = (d["wrong"]   as? Map<String, Any?>) ?: emptyMap()

            // Non-string entries in images are skipped rather than rejected.
            val correctSection = GuideSection(
                title       = correct["title"] as? String ?: "",
                description = correct["description"] as? String ?: "",
                images      = (correct["images"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                videos      = parseVideos(correct["videos"])
            )
            val wrongSection = GuideSection(
                title       = wrong["title"] as? String ?: "",
                description = wrong["description"] as? String ?: "",
                images      = (wrong["images"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
                videos      = parseVideos(wrong["videos"])
            )

            // ---- GUIDE-niveauet ----
            return ImageUploadGuide(
                id        = document.id,
                type      = GuideMediaType.from(d["type"] as? String),
                title     = d["title"] as? String ?: "",
                enabled   = d["enabled"] as? Boolean ?: true,
                createdAt = (d["createdAt"] as? Number)?.toLong() ?: 0L,
                updatedAt = (d["updatedAt"] as? Number)?.toLong() ?: 0L,
                correct   = correctSection,
                wrong     = wrongSection
            )
        }
    }
}
