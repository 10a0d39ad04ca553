/*
 * Captures an IconButton call and replays it with the Composer given to invoke, returning whatever
 * IconButton returns. The call's click handler takes one argument, and the captured values also
 * include two boolean flags, colours held as an AlertDialogHost, an interaction source, a shape
 * and content.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda2 implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final int changedFlags;
    public final Shape shape;
    public final Function2 content;

    public final Modifier modifier;
    public final Function1 onClick;
    /**
     * enabledOverride is passed as the fourth IconButton argument, after modifier, while enabled
     * is passed first. The two booleans must stay in these positions.
     */
    public final boolean enabledOverride;
    public final boolean enabled;
    public final AlertDialogHost colors;
    public final int changedFlagsExtra;

    public IconButtonLambda2(int changedFlags, int changedFlagsExtra,
                             AlertDialogHost colors, Modifier modifier,
                             MutableInteractionSource interactionSource, Shape shape, Function1 function,
                             Function2 content, boolean enabled, boolean enabledOverride) {
        this.enabled = enabled;
        this.onClick = function;
        this.modifier = modifier;
        this.enabledOverride = enabledOverride;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Both changed masks are passed exactly as stored, with no updateChangedFlags step. The
        // caller's Integer argument is unboxed and then dropped.
        return OutlinedButtonKt.IconButton(this.enabled, this.onClick, this.modifier,
                this.enabledOverride, this.colors, this.interactionSource, this.shape,
                this.content, composer,
                this.changedFlags, this.changedFlagsExtra
        );
    }
}
