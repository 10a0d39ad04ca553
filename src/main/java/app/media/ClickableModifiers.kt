package app.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Click without any press indication (no ripple), e.g. for icon-only controls on a preview.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    this.then(
        Modifier.clickable(
            interactionSource = interaction,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    )
}

/**
 * Click with a ripple bounded to the element's (clipped) shape.
 */
fun Modifier.rbClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    this.then(
        Modifier.clickable(
            interactionSource = interaction,
            indication = ripple(bounded = true),
            enabled = enabled,
            onClick = onClick
        )
    )
}

/**
 * The app's standard click: debounced, so a double tap does not run an action twice.
 */
fun Modifier.appClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = debounceClickable(enabled = enabled, onClick = onClick)
