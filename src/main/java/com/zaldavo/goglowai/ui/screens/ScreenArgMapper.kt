/*
 * Routes one untyped argument by the fixed branch number: branch 0 expects a String, branch 1 an
 * Int, and other branches ignore it.
 */
package com.zaldavo.goglowai.ui.screens

class ScreenArgMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return noopStringCallback(p1 as String)
            1 -> return com.zaldavo.goglowai.ui.screens.components.ignoreHeaderTabIndex(p1 as Int)
            else -> return app.navigation.I_2.f()
        }
    }
}
