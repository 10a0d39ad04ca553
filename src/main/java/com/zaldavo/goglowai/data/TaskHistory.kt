/*
 * Holds one timestamped history entry for a task, with defaults so that every field may be left
 * out.
 */
package com.zaldavo.goglowai.data

/**
 * firstImageUrl ignores case and returns the first output entry that ends in .webp or contains
 * image, .png, .jpg or .jpeg, so "a.JPG?x=1" matches; it returns null when output is empty or no
 * entry matches.
 */
data class TaskHistory(
    val timestamp: String = "",
    val status: String = "",
    val step: Int = 0,
    val message: String = "",
    val output: List<String> = emptyList()
) {
    // Helper to get the first image URL if available
    val firstImageUrl: String?
        get() = output.firstOrNull { url ->
            url.lowercase().endsWith(".png") ||
                    url.lowercase().endsWith(".jpg") ||
                    url.lowercase().endsWith(".jpeg") ||
                    url.lowercase().endsWith(".webp") ||
                    url.lowercase().contains("image") ||
                    url.lowercase().contains(".png") ||
                    url.lowercase().contains(".jpg") ||
                    url.lowercase().contains(".jpeg")
        }
}
