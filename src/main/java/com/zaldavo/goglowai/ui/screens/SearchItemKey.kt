/*
 * Maps an index to the result of key for the item there.
 */
package com.zaldavo.goglowai.ui.screens

class SearchItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
