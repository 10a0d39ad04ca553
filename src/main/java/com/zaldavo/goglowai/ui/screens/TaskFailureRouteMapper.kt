/*
 * Selects by tid: a String goes to mapTaskFailureString, a Size becomes a two-float animation
 * vector, and an Int goes to LineHeightStyle.c_2. Other tids build a new transition on every call.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.geometry.Size
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.AnimationVector2D

class TaskFailureRouteMapper(val tid: Int) : (Any) -> Any? {
    /**
     * The Size halves are float bit patterns, so Float.fromBits is needed; toFloat would give the
     * raw bits instead, turning 1.0f's 0x3F800000 into about 1.065e9.
     */
    override fun invoke(p: Any) = when (tid) {
        0 -> mapTaskFailureString(p as String)
        // The packed value holds two float bit patterns
        1 -> { val w = (p as Size).packedValue; AnimationVector2D(
                Float.fromBits((w shr 32).toInt()),
                Float.fromBits((w and 0xFFFFFFFFL).toInt())) }
        2 -> LineHeightStyle.c_2(p as Int)
        else -> EnterExitTransitionKt.f(AnimationSpecKt.d(300, 0, null, 6), 2)
    }
}
