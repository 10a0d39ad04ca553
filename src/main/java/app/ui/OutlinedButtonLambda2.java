/*
 * Holds one set of button arguments in public final fields and forwards them, with the Composer
 * received, each time it is invoked with a Composer and a boxed Integer. The result of
 * IconButtonKt.d is returned as is. flags goes through untouched: there is no updateChangedFlags
 * step and no bit 0 is added.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays IconButtonKt.d with the captured arguments in constructor order.
 */
public final class OutlinedButtonLambda2 implements Function2 {
    public final boolean enabled;
    public final Function1 onClick;
    /**
     * A Modifier, passed third between onClick and checked.
     */
    public final Modifier colors;
    public final boolean checked;
    public final Shape shape;
    /**
     * Colors object, passed sixth right after shape and before border.
     */
    public final IconToggleButtonColors colorsOwner;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 content;
    public final int flags;

    public OutlinedButtonLambda2(boolean enabled, Function1 onClick, Modifier colors, boolean checked, Shape shape, IconToggleButtonColors colorsOwner, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.checked = checked;
        this.shape = shape;
        this.colorsOwner = colorsOwner;
        this.border = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is unboxed, so a null or non-Integer argument fails here; its value is then
        // ignored in favor of flags.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        return IconButtonKt.d(enabled, onClick, colors, checked, shape, colorsOwner, border, interactionSource, content, composer, this.flags);
    }
}
