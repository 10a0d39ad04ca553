/*
 * Packs five unrelated one-argument operations into one function type: caseIndex picks the branch,
 * and p1 is cast to the type that branch expects.
 */
package com.zaldavo.goglowai.data

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.TaskResult
import com.zaldavo.goglowai.ui.components.alphaKeyframes
import com.zaldavo.goglowai.ui.screens.fullScreenImageKey

class MultiActionFunction(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any caseIndex other than 0 to 3 falls to the navigation branch.
        return when (caseIndex) {
            0 -> ImageUploadManager.formatHexByte(p1 as Byte)
            1 -> alphaKeyframes(p1 as KeyframesSpec.KeyframesSpecConfig<Float>)
            2 -> fullScreenImageKey(p1 as String)
            3 -> {
                // The list needs at least two elements, or indexing throws; any extra elements are
                // ignored.
                val values = p1 as List<Float>
                TextGeometricTransform(values[0], values[1])
            }
            else -> (p1 as NavOptionsBuilder).popUpTo(TaskResult::class) { inclusive = true }
        }
    }
}
