/*
 * Draws a toggle switch in two stages: Switch adds toggle handling and fixes the size to the track
 * dimensions, then SwitchImpl paints the bordered track and a thumb box placed by ThumbElement.
 * Track, border, thumb and icon colors are each picked from SwitchColors by the pair of enabled
 * and checked. One interaction source is shared by the toggle handler, ThumbElement and the thumb
 * ripple, so a single press reaches all three.
 */
package app.ui

import anim.AnimSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.tokens.SwitchTokens

val thumbMinOffset: Dp = SwitchTokens.thumbBaseSize

val thumbRadius: Dp = SwitchTokens.thumbLargeSize

val switchWidth: Dp = SwitchTokens.trackWidth

val switchHeight: Dp = SwitchTokens.trackHeight

/**
 * Half the difference between track height and thumb base size: for example, a 32 dp track with a
 * 16 dp base gives 8 dp.
 */
val thumbTravel: Dp = (switchHeight - thumbMinOffset) / 2f

val sizeAnimation: AnimSpec<Float> = AnimSpec()

/** Toggle switch with an optional content slot drawn inside the thumb. */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    interactionSource: MutableInteractionSource? = null
) {
    // Remembered so that a switch without a caller-supplied source keeps the same instance across
    // recompositions and does not lose its press state.
    val interactionSource = interactionSource ?: remember { MutableInteractionSource() }
    val toggleableModifier =
        if (onCheckedChange != null) {
            // Indication is null here because the ripple is drawn on the thumb in SwitchImpl
            // rather than over the whole touch area.
            Modifier.then(MinimumInteractiveModifier)
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Switch,
                    onValueChange = onCheckedChange
                )
        } else {
            // Without a callback the switch only shows its state, with no click handling and no
            // Switch role semantics.
            Modifier
        }
    // wrapContentSize centres the switch when the incoming space is larger, and requiredSize then
    // forces the exact track size even if the constraints would allow a different one.
    val sizedModifier =
        modifier
            .then(toggleableModifier)
            .wrapContentSize(Alignment.Center)
            .requiredSize(width = switchWidth, height = switchHeight)
    val shape = SwitchTokens.handleShape.value
    SwitchImpl(
        modifier = sizedModifier,
        checked = checked,
        enabled = enabled,
        colors = colors,
        content = content,
        interactionSource = interactionSource,
        shape = shape
    )
}

@Composable
private fun SwitchImpl(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    content: (@Composable () -> Unit)?,
    interactionSource: InteractionSource,
    shape: Shape
) {
    val trackColor =
        if (enabled) {
            if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor
        } else {
            if (checked) colors.disabledCheckedTrackColor else colors.disabledUncheckedTrackColor
        }
    val thumbColor =
        if (enabled) {
            if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor
        } else {
            if (checked) colors.disabledCheckedThumbColor else colors.disabledUncheckedThumbColor
        }
    // The same track shape is passed to the border and the background so that the outline and the
    // fill line up.
    val trackShape = SwitchTokens.trackShape.value
    val borderColor =
        if (enabled) {
            if (checked) colors.checkedBorderColor else colors.uncheckedBorderColor
        } else {
            if (checked) colors.disabledCheckedBorderColor else colors.disabledUncheckedBorderColor
        }
    Box(
        modifier =
            modifier
                .border(SwitchTokens.trackOutlineWidth, borderColor, trackShape)
                .background(trackColor, trackShape)
    ) {
        // The thumb is anchored at CenterStart, and its placement and any motion are left to
        // ThumbElement, which receives the fast spatial motion spec. The ripple is unbounded with
        // a radius of half the state layer size, so it can extend past the thumb.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .then(ThumbElement(interactionSource, checked, MotionSchemeKeyTokens.FastSpatial.value()))
                    .indication(
                        interactionSource = interactionSource,
                        indication =
                            ripple(
                                bounded = false,
                                radius = SwitchTokens.stateLayerSize / 2
                            )
                    )
                    .background(color = thumbColor, shape = shape),
            contentAlignment = Alignment.Center
        ) {
            // With no content the thumb is a plain filled shape.
            if (content != null) {
                val contentColor =
                    if (enabled) {
                        if (checked) colors.checkedIconColor else colors.uncheckedIconColor
                    } else {
                        if (checked) colors.disabledCheckedIconColor else colors.disabledUncheckedIconColor
                    }
                // Providing LocalContentColor lets icons in the slot use the icon color for the
                // current enabled and checked state.
                CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
            }
        }
    }
}
