/*
 * Chooses a handler by the fixed branch number: 0 casts the argument to String, 1 to a
 * CoroutineContext.Element, and other branches ignore it.
 */
package com.zaldavo.goglowai.ui.screens

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class StringRouteMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return ignoreStringChange(p1 as String)
            1 -> return CoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
            else -> return app.navigation.I_2.f()
        }
    }
}
