/*
 * Pure helpers for the studio screen's image cards and photo selection. Cards are lists of URI
 * strings; a trimmed reference URI is matched against card entries to find, reorder or pre-select
 * a card. A separate custom URI serves as the fallback when no valid index is chosen.
 */
package com.zaldavo.goglowai.ui.screens.components

import android.net.Uri

import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType

public const val SELECTED_PHOTOS_KEY: String = "selectedPhotos"

public fun applyPhotoSelection(currentState: StudioSelectionState, selectedPhotoUri: String, currentUri: String?, customTarget: String): StudioSelectionState {
    // With currentUri equal to customTarget, the first property is kept, the URI goes to the
    // second constructor slot and the third is cleared; otherwise the URI replaces only the first
    // property.
    if (currentUri == customTarget) {
        return currentState.copy(currentState.component1(), selectedPhotoUri, null)
    }
    return currentState.copy(selectedPhotoUri)
}

public fun buildDisplayCards(customImageUri: String?, baseCards: List<List<String>>): List<List<String>> {
    // A non-null custom URI, even an empty one, becomes a one-entry card placed before the base
    // cards: custom a with [[b],[c]] gives [[a],[b],[c]].
    val customCards = customImageUri ?.let { listOf(
        listOf(it)
    ) }
    return if (customCards != null) customCards + baseCards else baseCards
}

private fun buildPhotoSelectionItem(uriString: String, id: String, displayOrder: Int): PhotoSelectionItem {
    val uri = Uri.parse(uriString)
    val isCloud = isCloudUriString(uriString)
    val photo = Photo(id, uri, isFromCloud = isCloud)
    val source = PhotoSource(PhotoSourceType.CAMERA_ROLL, gridItemIndex = -1)
    return PhotoSelectionItem(photo, displayOrder = displayOrder, source = source)
}

public fun buildPhotoSelectionItems(specs: List<StudioPhotoSpec>): List<PhotoSelectionItem> {
    val destination = ArrayList<PhotoSelectionItem>()
    for (spec in specs) {
        // Specs with a null URI are dropped; display order comes from the spec, not from its
        // position in the list.
        var item = spec.uriString ?.let { uriString -> buildPhotoSelectionItem(uriString, spec.id, spec.displayOrder) }
        if (item != null) {
            destination.add(item)
        }
    }
    return destination
}

public fun findImageLayerCardIndex(referenceImageUri: String?, baseCards: List<List<String>>): Int? {
    val normalizedUri = normalizeInitialReferenceImageUri(referenceImageUri) ?: return null
    // Card entries are trimmed too, and the first card containing the URI wins.
    val matchedIndex = baseCards.indexOfFirst { card ->
        card.any { it.trim() == normalizedUri }
    }
    return if (matchedIndex >= 0) matchedIndex else null
}

public fun isCloudUriString(uriString: String): Boolean {
    return uriString.startsWith("http://", true) || uriString.startsWith("https://", true)
}

public fun moveMatchingImageLayerCardToFront(referenceImageUri: String?, baseCards: List<List<String>>): List<List<String>> {
    val targetIndex = findImageLayerCardIndex(referenceImageUri, baseCards)
    // A match at index 2 in [A,B,C] gives [C,A,B]; no match, or a match at 0, returns the input
    // list itself.
    if (targetIndex == null || targetIndex == 0) {
        return baseCards
    }
    val targetCard = listOf(
        baseCards[targetIndex]
    )
    val reorderedCards = ArrayList<List<String>>()
    for ((index, card) in baseCards.withIndex()) {
        if (index != targetIndex) {
            reorderedCards.add(card)
        }
    }
    return targetCard + reorderedCards
}

public fun normalizeInitialReferenceImageUri(uri: String?): String? {
    val normalizedUri = uri ?.let { it.trim() }
    return if (normalizedUri != null && normalizedUri.length > 0) normalizedUri else null
}

public fun resolveInitialImageSelection(initialReferenceImageUri: String?, baseCards: List<List<String>>): InitialImageSelection {
    val normalizedUri = normalizeInitialReferenceImageUri(initialReferenceImageUri) ?: return InitialImageSelection(null, null)
    val matchingCardIndex = findImageLayerCardIndex(normalizedUri, baseCards)
    // A matched URI yields only a card index; an unmatched one is passed on as the custom value
    // with no index.
    return if (matchingCardIndex != null) InitialImageSelection(null, matchingCardIndex) else InitialImageSelection(normalizedUri, null)
}

public fun resolveSelectedImageUri(selectedIndex: Int?, baseCards: List<List<String>>, customImageUri: String?): String? {
    val resolvedUri = selectedIndex ?.let {
        var selectedCard = baseCards.getOrNull(it)
        // The last entry of the selected card is taken as its URI; an absent index, an
        // out-of-range index or an empty card falls back to customImageUri.
        if (selectedCard != null) selectedCard.lastOrNull() else null
    }
    return if (resolvedUri != null) resolvedUri else customImageUri
}

public fun resolveSelectedIndex(selectedIndex: Int?, itemCount: Int, customImageUri: String?): Int? {
    var sanitizeSelectedIndex = sanitizeSelectedIndex(selectedIndex, itemCount)
    // An invalid index falls back to 0 only when there are items and no non-empty custom URI: 3
    // items and index 5 give 0 with no custom URI, but null with custom URI x.
    if (sanitizeSelectedIndex == null && itemCount > 0) {
        if (customImageUri == null || customImageUri.length == 0) {
            sanitizeSelectedIndex = 0
        } else {
            sanitizeSelectedIndex = null
        }
    }
    return sanitizeSelectedIndex
}

public fun sanitizeSelectedIndex(selectedIndex: Int?, itemCount: Int): Int? {
    var sanitizedIndex: Int? = null
    if (selectedIndex != null && selectedIndex in 0 until itemCount) {
        sanitizedIndex = selectedIndex
    }
    return sanitizedIndex
}
