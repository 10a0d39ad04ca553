/*
 * Gives each list index a content type; it always returns null, so all rows share one type.
 */
package com.zaldavo.goglowai.ui.screens.components

import com.zaldavo.goglowai.data.Photo

internal class RecentPhotosItemContentType(private val items: List<Photo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
