/*
 * Pairs a photo with its detected category, confidence and processing time.
 */
package com.zaldavo.goglowai.data

data class PhotoClassificationResult(
    val photo: Photo,
    val detectedCategory: PhotoCategory,
    val confidence: Float,
    val processingTime: Long
)
