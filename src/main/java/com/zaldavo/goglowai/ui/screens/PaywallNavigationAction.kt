/*
 * Provides two actions chosen by tid, with five untyped captured slots whose meaning depends on
 * tid. With tid 0, the captures and the LazyListScope receiver go to inputTemplateListContent. Any
 * other tid builds a paywall route from the String argument and navigates to it.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel

class PaywallNavigationAction(val first: Any?, val second: Any?, val third: Any?,
                              val fourth: Any?, val fifth: Any?,
                              val tid: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) = when (tid) {
        0 -> inputTemplateListContent(first as Template, second as SnapshotStateMap<*, *>,
                third as MutableState<*>,
                fourth as Map<*, *>,
                fifth as Set<*>, p as LazyListScope)
        else -> {
            // The template and the selected set are read from their State objects when the action
            // runs, so the route uses their current values. The set becomes a list in its
            // iteration order. A slot holding the wrong type throws ClassCastException.
            val route = (first as PaywallNavigationViewModel)
                .getPhotoSelectionPaywallRoute(p as String,
                    (fourth as State<*>).value as Template,
                    ((fifth as State<*>).value as Set<String>).toList(),
                    "photo_preview",
                    second as String)
            (third as NavController).navigate(route)
            // Yields Unit, so this branch gives a definite value for the Any? result.
            Unit
        }
    }
}
