/*
 * Chooses by tid: a Template goes to mapTaskResultTemplate, an Offset becomes a two-float vector
 * from its packed float bits, and a String goes to u0_2. Other tids return I_2.f().
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.geometry.Offset
import com.zaldavo.goglowai.data.Template
import androidx.compose.animation.core.AnimationVector2D
import y0.u0_2
import app.navigation.I_2

class TaskResultTemplateMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapTaskResultTemplate(p as Template)
        // The packed value holds two float bit patterns
        1 -> { val w = (p as Offset).packedValue
               AnimationVector2D(Float.fromBits((w shr 32).toInt()),
                   Float.fromBits((w and 0xFFFFFFFFL).toInt())) }
        // A null String fails the !! with NullPointerException before u0_2 runs.
        2 -> u0_2((p as String?)!!)
        else -> I_2.f()
    }
}
