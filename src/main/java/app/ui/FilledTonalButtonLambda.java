/*
 * Replays one Buttons.FilledTonalButton call. The constructor captures the click handler,
 * modifier, enabled flag, shape, colours, elevation, border, padding, interaction source, content
 * and two flag words, and invoke passes them back with the runtime's Composer and returns Unit.
 * The runtime's own int argument is only unboxed, so null there throws NullPointerException, and
 * the stored flags govern the call.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilledTonalButtonLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final SnapshotSuccessListener colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * Flags word captured from the original call. invoke sets its low bit and runs it through
     * updateChangedFlags before passing it on.
     */
    public final int changed;
    /**
     * Second flags word, passed through unchanged as the final argument.
     */
    public final int changedFlags;

    public FilledTonalButtonLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, SnapshotSuccessListener colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing the low bit makes the replay recompose even when every stored argument equals
        // the last run's.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Buttons.FilledTonalButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, composer, updatedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
