/*
 * Picks one of four conversions by tid. Tids 3 and above all reach the last branch, which marks a
 * popUpTo as inclusive so the target destination is popped as well.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.unit.Dp
import androidx.navigation.PopUpToBuilder
import androidx.compose.animation.core.AnimationVector1D
import app.navigation.I_2

class PopUpScreenMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapUserInfoCollectionResult(p as UserInfoCollectionResult)
        1 -> { val v = (p as Dp).a; AnimationVector1D(v) }
        2 -> I_2.b()
        else -> { (p as PopUpToBuilder).inclusive = true; Unit }
    }
}
