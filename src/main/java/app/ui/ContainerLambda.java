package app.ui;

import D.lb;
import D.sb;

import H.r1_2;
import H.u_2;

import V.l_2;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays Container_4EFweAY on the captured receiver, and the field order mirrors the call's
 * parameter order.
 */
public final class ContainerLambda implements Function2 {
    public final sb container;
    public final boolean enabled;
    public final boolean checked;
    public final InteractionSource interactionSource;
    public final l_2 colors;
    public final lb colorsOwner;
    public final Shape shape;
    public final float minWidth;
    public final float minHeight;
    public final int flags;
    public final int flagsB;

    public ContainerLambda(sb container, boolean enabled, boolean checked, InteractionSource interactionSource, l_2 colors, lb colorsOwner, Shape shape, float minWidth, float minHeight, int flags, int flagsB) {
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
        u_2 composer = (u_2)composerArg;
        ((Integer)changedArg).intValue();
        // Only flags has bit 0 forced on before conversion, and flagsB is passed raw. The changed
        // argument must be a non-null Integer, but its value is not used.
        int changedFlags = r1_2.a(this.flags | 1);
        container.Container_4EFweAY(enabled, checked, interactionSource, colors, colorsOwner, shape, minWidth, minHeight, composer, changedFlags, this.flagsB);
        return Unit.a;
    }
}
