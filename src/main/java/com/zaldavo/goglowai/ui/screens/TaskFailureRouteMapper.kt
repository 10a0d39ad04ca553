package com.zaldavo.goglowai.ui.screens

import K0.f_2
import b0.j_2
import w.L_2
import x.l_2
import x.p_2

/**
 * Case 1 reinterprets bits rather than converting ints, so a high half of 0x3F800000 gives 1.0f.
 */
class TaskFailureRouteMapper(val tid: Int) : (Any) -> Any? {
    override fun invoke(p: Any) = when (tid) {
        0 -> mapTaskFailureString(p as String)
        // The packed value holds two float bit patterns
        1 -> { val w = (p as j_2).a; p_2(
                Float.fromBits((w shr 32).toInt()),
                Float.fromBits((w and 0xFFFFFFFFL).toInt())) }
        2 -> f_2.c_2(p as Int)
        else -> L_2.f(l_2.d(300, 0, null, 6), 2)
    }
}
