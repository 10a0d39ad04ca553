/*
 * Returns null for every input, whatever item is passed in.
 */
package com.zaldavo.goglowai.ui.components

internal object UsageGuideSecondItemsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
