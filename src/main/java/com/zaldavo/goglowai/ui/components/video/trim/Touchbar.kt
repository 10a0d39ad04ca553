/*
 * Draws a trim bar that fills the available width at a fixed height. It passes every styling and
 * behaviour parameter to its children through one Infos value in LocalInfos. Background, selector
 * and panel are stacked in one box, and all three read the same TouchbarState.
 */
package com.zaldavo.goglowai.ui.components.video.trim

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zaldavo.goglowai.ui.components.video.trim.locals.Infos
import com.zaldavo.goglowai.ui.components.video.trim.locals.LocalInfos

/**
 * With the defaults, enabled and showOverlay are both false, and segments is 25.
 */
@Composable
fun Touchbar(
    modifier: Modifier = Modifier,
    state: TouchbarState = rememberTouchbarState(),
    height: Dp = TouchbarDefaults.heightDp,
    segments: Int = 25,
    barWidth: Float = 18f,
    indicatorWidth: Float = 48f,
    indicatorHeight: Float = 64f,
    edgeWidth: Float = 18f,
    cornerRadius: Float = 12f,
    indicatorCornerRadius: Float = 16f,
    edgeColor: Color = TouchbarDefaults.edgeColor,
    activeEdgeColor: Color = TouchbarDefaults.activeEdgeColor,
    outsideSelectionOverlayColor: Color = TouchbarDefaults.outsideSelectionOverlayColor,
    indicatorColor: Color = TouchbarDefaults.indicatorColor,
    activeIndicatorColor: Color = TouchbarDefaults.activeIndicatorColor,
    enabled: Boolean = false,
    showOverlay: Boolean = false
) {
    // These arguments are positional, so their order must match the Infos constructor: showOverlay
    // and enabled come first here, unlike the parameter list.
    CompositionLocalProvider(
        LocalInfos provides Infos(
            showOverlay,
            enabled,
            segments,
            barWidth,
            indicatorWidth,
            indicatorHeight,
            edgeWidth,
            cornerRadius,
            indicatorCornerRadius,
            edgeColor,
            activeEdgeColor,
            outsideSelectionOverlayColor,
            indicatorColor,
            activeIndicatorColor
        )
    ) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .height(height),
        ) {
            // In a box, later children draw on top, so this order layers the panel over the
            // selector over the background.
            TouchbarBackground(state.background, state.backgroundFrames)
            TouchbarSelector(state)
            TouchbarPanel(state)
        }
    }
}
