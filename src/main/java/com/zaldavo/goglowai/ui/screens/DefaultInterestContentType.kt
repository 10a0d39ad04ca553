/*
 * Content-type function that ignores its item and always returns null.
 */
package com.zaldavo.goglowai.ui.screens

// 默认contentType
object DefaultInterestContentType : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") p1: Any?): Any? = null
}
