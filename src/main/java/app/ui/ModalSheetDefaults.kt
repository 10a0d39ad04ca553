/*
 * Exposes the sheet's default shape and colors by reading ModalSheetTokens entries through their
 * value accessor, so each property can only be read during composition. actionContentColor and
 * actionColor return the same token.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.motion.ModalSheetTokens

object ModalSheetDefaults {


    val shape: Shape
        @Composable
        get() = ModalSheetTokens.containerShape.value

    val color: Color
        @Composable
        get() = ModalSheetTokens.containerColor.value


    val contentColor: Color
        @Composable
        get() = ModalSheetTokens.contentColor.value

    val dismissActionContentColor: Color
        @Composable
        get() = ModalSheetTokens.dismissActionColor.value

    val actionContentColor: Color
        @Composable
        get() = ModalSheetTokens.actionColor.value

    val actionColor: Color
        @Composable
        get() = ModalSheetTokens.actionColor.value
}
