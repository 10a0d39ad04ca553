/*
 * Keeps the arguments of a FilledIconButton call so it can be re-run. The click callback,
 * modifier, enabled flag, shape, colours, interaction source and content are captured, then handed
 * back with the Composer supplied to invoke, which returns Unit.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilledIconButtonLambda implements Function2 {
    public final ButtonColors colors;
    public final Modifier modifier;
    public final Shape shape;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlagsExtra;
    public final boolean enabled;

    /**
     * The constructor order differs from the call order. Each value is stored by name, so callers
     * must match this parameter list, not FilledIconButton's.
     */
    public FilledIconButtonLambda(int changedFlags, int changedFlagsExtra, ButtonColors colors, Modifier modifier,
                                  MutableInteractionSource interactionSource, Shape shape,
                                  Function0 onClick, Function2 content, boolean enabled) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The first mask gets its lowest bit set and passes through updateChangedFlags, and the
        // second goes through unchanged. The caller's Integer is only unboxed.
        OutlinedButtonKt.FilledIconButton(this.onClick, this.modifier,
                this.enabled, this.shape, this.colors,
                this.interactionSource, this.content, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
