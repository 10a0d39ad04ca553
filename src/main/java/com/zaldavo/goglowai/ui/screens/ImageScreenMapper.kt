/*
 * Picks a handler by the fixed branch number; branches 0 and 1 cast the argument to String first.
 */
package com.zaldavo.goglowai.ui.screens

class ImageScreenMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return ignoreStringValue(p1 as String)
            1 -> return discardStringValue(p1 as String)
            else -> return app.navigation.I_2.e()
        }
    }
}
