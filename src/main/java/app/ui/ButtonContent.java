/*
 * Captures every argument of a Material 3 Button call so the call can be replayed later from a
 * Composer alone. The constructor stores the values, and invoke passes them to ButtonKt.Button in
 * the same order, together with the composer it receives and the two stored masks. Every field is
 * final, so each invoke repeats the same call with the same references.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent
implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * Mask that the Button call receives as its changed argument after its lowest bit is set and
     * the result is run through updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed to Button as its defaults argument exactly as stored.
     */
    public final int defaults;

    public ButtonContent(Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int defaults) {
        super();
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
        this.defaults = defaults;
    }

    /**
     * Setting the lowest bit cannot clear anything: a stored 6 becomes 7 and a stored 7 stays 7
     * before the update step, and the result is Unit, not Button's value.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Bit 1 is forced on in the stored mask before androidx.compose.runtime.RecomposeScopeImplKt.a transforms it. The changedArg
        // given to invoke is ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonKt.Button(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
