/*
 * Rebuilds selection entries from saved URI strings, dropping blanks and duplicates and keeping at
 * most limit of them, each becoming a recent-photos selection numbered from one.
 */
package com.zaldavo.goglowai.ui.components.photo

import android.net.Uri
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType

fun restoreSelectedItemsFromUris(
    initialSelectedPhotoUris: List<String>,
    limit: Int
): List<PhotoSelectionItem> {
    // Deduplication runs after trimming; for example, [" a", "", "a", "b"] with limit 5 yields a
    // as order 1 and b as order 2.
    return initialSelectedPhotoUris
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
        .take(limit)
        .mapIndexed { index, uri ->
            val parsed = Uri.parse(uri)
            PhotoSelectionItem(
                photo = Photo(
                    id = uri,
                    uri = parsed,
                    mimeType = "image/*"
                ),
                displayOrder = index + 1,
                source = PhotoSource(PhotoSourceType.RECENT_PHOTOS)
            )
        }
}
