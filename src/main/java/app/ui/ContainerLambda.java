/*
 * Replays a TextFieldDefaults.Container_4EFweAY call on the captured defaults object, using the
 * stored arguments and the Composer passed to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainerLambda implements Function2 {
    public final TextFieldDefaults container;
    public final boolean enabled;
    public final boolean checked;
    public final InteractionSource interactionSource;
    /**
     * A Modifier, passed fifth, right after interactionSource.
     */
    public final Modifier colors;
    public final TextFieldColors colorsOwner;
    public final Shape shape;
    /**
     * minWidth and minHeight are forwarded as plain floats in that order, so swapping the two
     * still compiles but changes what the callee receives.
     */
    public final float minWidth;
    public final float minHeight;
    public final int flags;
    public final int flagsB;

    public ContainerLambda(TextFieldDefaults container, boolean enabled, boolean checked, InteractionSource interactionSource, Modifier colors, TextFieldColors colorsOwner, Shape shape, float minWidth, float minHeight, int flags, int flagsB) {
        this.container = container;
        this.enabled = enabled;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.colorsOwner = colorsOwner;
        this.shape = shape;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if composerArg is not a Composer; the unboxing below throws
        // NullPointerException for a null changedArg.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Ignores the caller's changed value. flags gets bit 0 before updateChangedFlags, and
        // flagsB is handed over as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        container.Container_4EFweAY(enabled, checked, interactionSource, colors, colorsOwner, shape, minWidth, minHeight, composer, changedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
