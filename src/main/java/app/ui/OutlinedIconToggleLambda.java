/*
 * Captures the full argument list of a Material 3 OutlinedIconToggleButton and redraws that button
 * whenever invoked with a Composer and a boxed Integer. The checked state and callback are fixed
 * at construction in final fields, so showing a different checked value needs a new instance.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedIconToggleLambda implements Function2 {
    public final boolean checked;
    /**
     * Forwarded to the button as its second argument; this class never invokes it itself.
     */
    public final Function1 onCheckedChange;
    public final Modifier colors;
    public final boolean enabled;
    public final Shape shape;
    /**
     * Holds the IconToggleButtonColors and is passed sixth, just before borderStroke.
     */
    public final IconToggleButtonColors border;
    public final BorderStroke borderStroke;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final int flags;
    public final int flagsB;

    public OutlinedIconToggleLambda(boolean checked, Function1 onCheckedChange, Modifier colors, boolean enabled, Shape shape, IconToggleButtonColors border, BorderStroke borderStroke, MutableInteractionSource interactionSource, Function2 content, int flags, int flagsB) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.borderStroke = borderStroke;
        this.interactionSource = interactionSource;
        this.content = content;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only the first changed word is rebuilt, from flags with bit 0 set. flagsB is forwarded
        // as captured, and the changedArg unboxed above never reaches the button.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        IconButtonKt.OutlinedIconToggleButton(checked, onCheckedChange, colors, enabled, shape, border, borderStroke, interactionSource, content, composer, changedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
