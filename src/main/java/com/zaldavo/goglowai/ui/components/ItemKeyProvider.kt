/*
 * Maps a grid index to its item's key through the given key function.
 */
package com.zaldavo.goglowai.ui.components

class ItemKeyProvider(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any = key(items[p1])
}
