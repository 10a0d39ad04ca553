/*
 * Holds the arguments of the ButtonKt.Button overload that takes ButtonShapes instead of a single
 * Shape, and replays that call when invoked with a Composer. The constructor, the fields and the
 * call all use the same order, with the shapes second after onClick, so adding or moving a
 * parameter means changing all three together. invoke returns Unit rather than the Button call's
 * result.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ButtonShapes;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonVariantContent
implements Function2 {
    public final Function0 onClick;
    /**
     * Selects the ButtonShapes overload of Button; it is passed right after onClick.
     */
    public final ButtonShapes variant;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * Stored changed mask; invoke ORs in the value 1 and then runs updateChangedFlags, so a stored
     * 4 reaches Button as the update of 5.
     */
    public final int changed;
    public final int defaults;

    public ButtonVariantContent(Function0 onClick, ButtonShapes variant, androidx.compose.ui.Modifier modifier, boolean enabled, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int defaults) {
        super();
        this.onClick = onClick;
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Bit 1 is set on the stored mask before androidx.compose.runtime.RecomposeScopeImplKt.a. changedArg is ignored and defaults
        // passes unchanged.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The argument order here must match the ButtonShapes overload of Button exactly.
        ButtonKt.Button(this.onClick, this.variant, this.modifier, this.enabled, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
