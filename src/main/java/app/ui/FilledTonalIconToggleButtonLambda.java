/*
 * Packs the arguments of a FilledTonalIconToggleButton call into fields and replays that call
 * against a Composer when invoked as a two-argument function. The constructor takes its values in
 * a different order from the call. The fields are what line them up with the callee's parameter
 * positions.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilledTonalIconToggleButtonLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final BorderHolder colors;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order here is flags first, then colors, modifier, interaction source, shape, the
     * two callbacks and the two booleans. Callers must follow this order, not the order of the
     * call.
     */
    public FilledTonalIconToggleButtonLambda(int changedFlags, int defaultFlags, BorderHolder colors,
                                             Modifier modifier, MutableInteractionSource interactionSource,
                                             Shape shape, Function1 onCheckedChange, Function2 content,
                                             boolean checked, boolean enabled) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The second argument is only unboxed. The saved flags, with bit 1 added, are converted
        // and used instead.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OutlinedButtonKt.FilledTonalIconToggleButton(this.checked, onCheckedChange, modifier, enabled, shape,
                colors, interactionSource, content, composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
