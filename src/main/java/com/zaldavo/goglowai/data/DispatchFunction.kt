/*
 * Wraps two routines behind one (Any?) -> Any? function type and picks one by the integer fixed at
 * construction.
 */
package com.zaldavo.goglowai.data

import androidx.datastore.core.CorruptionException
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.zaldavo.goglowai.ui.screens.drawBackgroundGradients

/** Shared function object; [kind] selects which body runs. */
class DispatchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to the type it expects, so a mismatched argument throws
     * ClassCastException; any other kind returns null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> recoverSearchHistory(arg as CorruptionException)
        1 -> drawBackgroundGradients(arg as DrawScope)
        else -> null
    }
}
