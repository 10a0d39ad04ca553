package app.ui;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one SwitchKt.a call. $modifier and $onCheckedChange are the two booleans
 * passed second and third.
 */
public final class ToggleButtonLambda implements Function2 {
    public final androidx.compose.ui.Modifier $colors;
    public final boolean $modifier;
    public final boolean $onCheckedChange;
    public final SwitchColors $switchColors;
    public final Function2 $content;
    public final InteractionSource $interactionSource;
    public final Shape $containerColor;
    public final int $flags;

    public ToggleButtonLambda(androidx.compose.ui.Modifier colors, boolean modifier, boolean onCheckedChange, SwitchColors switchColors, Function2 content, InteractionSource interactionSource, Shape containerColor, int flags) {
        this.$colors = colors;
        this.$modifier = modifier;
        this.$onCheckedChange = onCheckedChange;
        this.$switchColors = switchColors;
        this.$content = content;
        this.$interactionSource = interactionSource;
        this.$containerColor = containerColor;
        this.$flags = flags;
    }

    /**
     * $flags is passed exactly as stored, with no bit added, and the caller's changed value is
     * ignored. The result of SwitchKt.a is returned.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return SwitchKt.a(this.$colors, this.$modifier, this.$onCheckedChange, this.$switchColors, this.$content, this.$interactionSource, this.$containerColor, (androidx.compose.runtime.Composer) composer, this.$flags);
    }
}
