/*
 * Function object in which kind decides what destCaptured is. Kind 0 calls it, kind 1 tests
 * whether it contains the argument, and kind 2 passes it to TextFieldTextLayoutModifierNode.I.
 * Other kinds navigate it to an ImageCreator route built from the query string.
 */
package app.ui

import androidx.compose.foundation.text.input.internal.TextFieldTextLayoutModifierNode
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.ImageCreator

class QueryNavigator(val destCaptured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (destCaptured as Function0<*>).invoke()
            Unit
        }
        // This branch returns a Boolean, unlike the Unit returned by kind 0.
        1 -> (destCaptured as Collection<*>).contains(arg)
        2 -> TextFieldTextLayoutModifierNode.I(destCaptured as androidx.compose.ui.layout.Placeable, arg as androidx.compose.ui.layout.Placeable.a_2)
        else -> {
            val query = arg as String
            (destCaptured as NavController).navigate(ImageCreator(query = query))
        }
    }
}
