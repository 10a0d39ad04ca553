package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

class ScreenRouteMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The branch picks the mapping. p1 must match that branch's cast, or a ClassCastException
        // is thrown.
        when (branch) {
            0 -> return accountTaskRoute(p1 as Task)
            1 -> return ignoreBoolean(p1 as Boolean)
            2 -> return WorksContent.ignoreTaskClick(p1 as Task)
            3 -> {
            val r = p1 as x.r_2
            return b0.f_2(r.a, r.b, r.c, r.d)
            }
            // Composable destination lambda that yields no value
            else -> return null
        }
    }
}
