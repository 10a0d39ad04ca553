package com.zaldavo.goglowai.ui.screens

// Default content type for grid items; always null
class GridItemNullKey : (Any?) -> Any? {
    /**
     * A null content type puts every item in one shared reuse pool.
     */
    override fun invoke(item: Any?): Any? = null
}
