/*
 * Picks one of four actions by its fixed index: 0 configures a JSON builder, 1 calls echoIndex, 2
 * returns null, and any other index makes a PopUpToBuilder inclusive.
 */
package com.zaldavo.goglowai.data

import kotlinx.serialization.json.JsonBuilder

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.PopUpToBuilder

import com.zaldavo.goglowai.ui.components.echoIndex

class DispatchingFunction(@JvmField val index: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg, so an argument of the wrong type throws ClassCastException, even in
     * branch 2.
     */
    override fun invoke(arg: Any?) = when (index) {
        0 -> SearchHistoryDataStore.configureJson(arg as JsonBuilder)
        1 -> echoIndex(arg as Int)
        2 -> run {
            arg as AnimatedContentScope
            null
        }
        else -> run {
            arg as PopUpToBuilder
            arg.inclusive = true
        }
    }
}
