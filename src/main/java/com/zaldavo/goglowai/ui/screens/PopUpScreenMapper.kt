package com.zaldavo.goglowai.ui.screens

import M0.h_2
import androidx.navigation.PopUpToBuilder
import x.o_2
import app.navigation.I_2

/**
 * Any tid besides 0, 1 and 2 expects a PopUpToBuilder and also pops the target destination.
 */
class PopUpScreenMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapUserInfoCollectionResult(p as UserInfoCollectionResult)
        1 -> { val v = (p as h_2).a; o_2(v) }
        2 -> I_2.b()
        else -> { (p as PopUpToBuilder).inclusive = true; Unit }
    }
}
