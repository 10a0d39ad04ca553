package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

/**
 * Turns a grid index into the caller's key for the template held at that index.
 */
private class SearchGridCKey(
    private val key: (Template) -> Any,
    private val items: List<Template>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
