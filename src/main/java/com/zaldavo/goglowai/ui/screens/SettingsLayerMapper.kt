/*
 * With tid 0, sets the graphics layer's Z rotation to 270 degrees and returns Unit; other tids
 * return null.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope

class SettingsLayerMapper(val tid: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?) = when (tid) {
        0 -> { (p as GraphicsLayerScope).rotationZ = 270f; Unit }
        else -> null
    }
}
