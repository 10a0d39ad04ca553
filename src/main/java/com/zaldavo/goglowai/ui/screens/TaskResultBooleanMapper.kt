/*
 * With tid 0, maps a Boolean through mapTaskResultFlag; tid 1 turns an IntOffset into a two-float
 * animation vector; other tids return null.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.core.AnimationVector2D

class TaskResultBooleanMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> mapTaskResultFlag(p as Boolean)
        // Unpacks the two 32-bit halves of the packed value
        1 -> { val v = (p as IntOffset).packedValue
               // The arithmetic shr keeps a negative x, and toInt on the masked half restores a
               // negative y, so IntOffset(-1, -3) comes back as (-1f, -3f).
               AnimationVector2D((v shr 32).toInt().toFloat(), (v and 0xFFFFFFFFL).toInt().toFloat()) }
        else -> null
    }
}
