/*
 * Key function that returns null for every item it receives.
 */
package com.zaldavo.goglowai.ui.components

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
