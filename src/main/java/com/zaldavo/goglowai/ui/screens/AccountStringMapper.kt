/*
 * With tid 0, passes a String to onAccountString; other tids return null.
 */
package com.zaldavo.goglowai.ui.screens

class AccountStringMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> onAccountString(p as String)
        else -> null
    }
}
