/*
 * Maps one untyped value by the fixed branch number: 0 takes a Task, 1 a String, 2 an
 * AnimationVector1D, and any other branch returns null.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

class ScreenResultMapper(private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return accountTaskResult(p1 as Task)
            1 -> return ignoreText(p1 as String)
            2 -> return (p1 as androidx.compose.animation.core.AnimationVector1D).a
            // Composable destination lambda that yields no value
            else -> return null
        }
    }
}
