/*
 * Keeps the arguments of one SwitchKt.Switch call and replays them with the composer given to
 * invoke, returning Unit. The fields are final, so each replay sends the same values.
 */
package app.ui;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda2 implements Function2 {
    /**
     * $modifier holds the boolean passed first; $enabled, the other boolean, goes fifth.
     */
    public final boolean $modifier;
    public final Function1 $onCheckedChange;
    public final androidx.compose.ui.Modifier $interactions;
    public final Function2 $content;
    public final boolean $enabled;
    public final SwitchColors $switchColors;
    public final MutableInteractionSource $interactionSource;
    /**
     * $changedFlags is the flag word; $colors is the int passed last, after the flags, untouched.
     */
    public final int $changedFlags;
    public final int $colors;

    public SwitchLambda2(boolean modifier, Function1 onCheckedChange, androidx.compose.ui.Modifier interactions, Function2 content, boolean enabled, SwitchColors switchColors, MutableInteractionSource interactionSource, int changedFlags, int colors) {
        this.$modifier = modifier;
        this.$onCheckedChange = onCheckedChange;
        this.$interactions = interactions;
        this.$content = content;
        this.$enabled = enabled;
        this.$switchColors = switchColors;
        this.$interactionSource = interactionSource;
        this.$changedFlags = changedFlags;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set before updateChangedFlags, for example 0 becomes 1; the changed argument of
        // invoke is never read.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        // The composer goes eighth, between the interaction source and the flag word.
        SwitchKt.Switch(this.$modifier, this.$onCheckedChange, this.$interactions, this.$content, this.$enabled, this.$switchColors, this.$interactionSource, (androidx.compose.runtime.Composer) composer, updatedFlags, this.$colors);
        return Unit.INSTANCE;
    }
}
