/*
 * Function object that ignores its argument and always returns null.
 */
package com.zaldavo.goglowai.ui.screens

object TasksGridNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
