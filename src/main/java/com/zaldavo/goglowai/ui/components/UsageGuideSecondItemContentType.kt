/*
 * Maps a list index to its item's content type; for example, index 2 gives contentType(items[2]).
 */
package com.zaldavo.goglowai.ui.components

internal class UsageGuideSecondItemContentType(
    private val contentType: (GuideDisplayMediaItem) -> Any?,
    private val items: List<GuideDisplayMediaItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
