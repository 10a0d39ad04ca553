/*
 * Maps one untyped value by the fixed branch number; branches 0 to 2 cast and forward it, and any
 * other branch returns null.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

class ScreenRouteMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return accountTaskRoute(p1 as Task)
            1 -> return ignoreBoolean(p1 as Boolean)
            2 -> return WorksContent.ignoreTaskClick(p1 as Task)
            3 -> {
            val r = p1 as androidx.compose.animation.core.AnimationVector4D
            // Passes the vector's four components in order as the Rect's left, top, right and
            // bottom.
            return androidx.compose.ui.geometry.Rect(r.v1, r.v2, r.v3, r.v4)
            }
            // Composable destination lambda that yields no value
            else -> return null
        }
    }
}
