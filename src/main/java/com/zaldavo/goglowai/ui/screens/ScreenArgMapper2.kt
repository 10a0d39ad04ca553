package com.zaldavo.goglowai.ui.screens

import K0.d_2
import K0.e_2
import K0.f_2
import K0.h_2
import K0.j_2
import K0.n_2
import K0.o_2
import M0.s_2
import M0.w_2
import com.zaldavo.goglowai.data.Template
import x.p_2
import y0.T_2
import y0.b0_2
import y0.v_2
import y0.z
import app.navigation.I_2

/**
 * Each instance serves one case picked by tid. Any tid other than 0, 1 or 2 ignores p and falls
 * through to the last branch.
 */
class ScreenArgMapper2(val tid: Int) : (Any) -> Any? {
    override fun invoke(p: Any) = when (tid) {
        0 -> mapSearchTemplate(p as Template)
        // Unpacks the two 32-bit halves of the packed value
        1 -> { val packed = (p as s_2).a; p_2((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat()) }
        // The list needs at least nine entries. A null in entry 0, 1, 2, 6 or 7 throws through
        // `!!`, and so does a saved `false` in entry 6.
        2 -> {
            val c = p as List<*>
            // Restores each saved entry in order; a saved `false` stands for a missing optional value
            v_2(
                (c[0]?.let { (T_2.q.b as (Any) -> Any?)(it) } as h_2?)!!,
                (c[1]?.let { (T_2.r.b as (Any) -> Any?)(it) } as j_2?)!!,
                (c[2]?.let { (T_2.v.b as (Any) -> Any?)(it) } as w_2?)!!,
                if (c[3] == false) null else c[3]?.let { (T_2.l.b as (Any) -> Any?)(it) } as n_2?,
                if (c[4] == false) null else c[4]?.let { (b0_2.a.b as (Any) -> Any?)(it) } as z?,
                if (c[5] == false) null else c[5]?.let { (T_2.A.b as (Any) -> Any?)(it) } as f_2?,
                (if (c[6] == false) null else c[6]?.let { (b0_2.c.b as (Any) -> Any?)(it) } as e_2?)!!,
                (c[7]?.let { (T_2.s.b as (Any) -> Any?)(it) } as d_2?)!!,
                if (c[8] == false) null else c[8]?.let { (b0_2.d.b as (Any) -> Any?)(it) } as o_2?,
            )
        }
        else -> I_2.c()
    }
}
