package com.zaldavo.goglowai.ui.screens.components

/**
 * Lambda class for the key function of the indexed items.
 */
class ItemKeyFunction(
    private val key: (index: Int, item: MultiPhotoSelectionStripItem) -> Any?,
    private val items: List<MultiPhotoSelectionStripItem>,
) : (Int) -> Any? {
    /**
     * Returns the key for the item at the given index.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
