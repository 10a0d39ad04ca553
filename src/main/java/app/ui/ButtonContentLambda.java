/*
 * Captures every argument of an OutlinedButtonKt.Button call so the call can be re-run with a new
 * Composer. Nothing is computed here. invoke only casts its first argument and forwards the stored
 * values in a fixed order.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier modifier;
    public final ButtonColors colors;
    public final Shape shape;
    public final Function0 onClick;
    public final Function2 content;
    public final MutableInteractionSource interactionSource;
    public final int changedFlags;
    public final boolean enabled;

    /** @noinspection rawtypes*/
    public ButtonContentLambda(Modifier modifier, Function0 function, boolean enabled,
                               Shape shape, ButtonColors colors,
                               MutableInteractionSource interactionSource, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.onClick = function;
        this.colors = colors;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // The stored mask goes to Button as is, and Button's return value is returned directly
        // rather than Unit. A null or non-Integer second argument still throws during the unboxing
        // above.
        return OutlinedButtonKt.Button(this.modifier, this.onClick,
                this.enabled, this.shape, this.colors,
                this.interactionSource, this.content, composer, this.changedFlags);
    }
}
