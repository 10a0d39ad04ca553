package com.zaldavo.goglowai.ui.screens

class SearchItemType(private val items: List<Any?>) : (Int) -> Any? {

    // Items have no content type
    override operator fun invoke(index: Int): Any? {
        // items is still indexed, so an out-of-range index throws as in the key and span lookups.
        items[index]
        return null
    }
}
