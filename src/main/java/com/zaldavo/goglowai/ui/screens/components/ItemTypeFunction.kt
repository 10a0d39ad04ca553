package com.zaldavo.goglowai.ui.screens.components

/**
 * Lambda class for the content type function of the indexed items.
 */
class ItemTypeFunction(
    private val items: List<MultiPhotoSelectionStripItem>,
) : (Int) -> Any? {
    /**
     * Returns the content type for the item at the given index.
     * Always returns null as all items have the same type.
     */
    override fun invoke(index: Int): Any? {
        // Indexing the list still throws for an out-of-range index, even though the result is
        // always null.
        items[index]
        return null
    }
}
