/*
 * Maps a list index to its item's key; for example, index 0 gives key(items[0]).
 */
package com.zaldavo.goglowai.ui.components

internal class UsageGuideSecondItemKey(
    private val key: (GuideDisplayMediaItem) -> Any,
    private val items: List<GuideDisplayMediaItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
