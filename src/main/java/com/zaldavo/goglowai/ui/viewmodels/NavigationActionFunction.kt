/*
 * Selects one of three callbacks by kind: 0 passes a String to
 * PhotoUploadViewModel.toHairGeneratingVideo, 1 ignores its argument and returns
 * ComposableFactory.create(), and any other kind makes a popUpTo inclusive.
 */
package com.zaldavo.goglowai.ui.viewmodels

import androidx.navigation.PopUpToBuilder
import app.navigation.ComposableFactory

class NavigationActionFunction(
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        return when (kind) {
            0 -> PhotoUploadViewModel.toHairGeneratingVideo(p0 as String)
            1 -> ComposableFactory.create()
            else -> {
                val o = p0 as PopUpToBuilder
                o.inclusive = true
                Unit
            }
        }
    }
}
