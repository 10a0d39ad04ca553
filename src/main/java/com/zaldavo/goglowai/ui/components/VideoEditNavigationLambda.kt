package com.zaldavo.goglowai.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import androidx.compose.runtime.State

/** Shared callback; [d] selects between the graphics-layer update and the video-edit navigation. */
class VideoEditNavigationLambda(private val t: Any?, private val d: Int) : (Any?) -> Any? {
    /**
     * Every d other than 0 takes the navigation branch, so t must be a NavController and p a
     * Photo, or the casts throw.
     */
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (t as State<*>).applyGraphicsLayer(p as GraphicsLayerScope)
        else -> {
            val nav = t as NavController
            val vid = p as Photo
            // Go back to the previous screen's route, or to the movie maker when there is none
            val from = nav.previousBackStackEntry?.destination?.route ?: "MovieMaker"
            // The route carries the uri as a string, not the Uri object itself.
            val uri = vid.uri.toString()
            nav.navigate(SimpleVideoEdit(uri, from))
        }
    }
}
