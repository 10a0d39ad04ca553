/*
 * Captures the full parameter set of one Chips.labelChip call and replays it when invoked with a
 * slot lambda, a Composer and an int flag, returning whatever labelChip returns. The fifteen
 * stored values are fixed at construction, and only the three invoke arguments vary between calls.
 * Any change to labelChip's parameter order has to be mirrored in invoke.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import app.textinput.InputStyle;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function3 {
    public final ColorsHolder scope;
    public final InputStyle colors;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final String label;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 supportingContent;
    public final Function2 overlineContent;
    public final Function2 headlineContent;
    public final Function2 avatarContent;
    public final Function2 containerContent;
    public final boolean enabled;
    public final boolean checked;
    public final boolean expanded;

    /**
     * The constructor's parameter order differs from the order in which invoke passes the values
     * on. The selected argument is stored as checked and tabColors as colors, so callers must
     * follow this signature, not labelChip's.
     */
    public ChipLambda(ColorsHolder colorsHolder, InputStyle tabColors, MutableInteractionSource interactionSource, Shape shape, String label, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingContent, Function2 overlineContent, Function2 headlineContent, Function2 avatarContent, Function2 containerContent, boolean enabled, boolean selected, boolean expanded) {
        this.label = label;
        this.enabled = enabled;
        this.checked = selected;
        this.colors = tabColors;
        this.interactionSource = interactionSource;
        this.expanded = expanded;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingContent = supportingContent;
        this.overlineContent = overlineContent;
        this.headlineContent = headlineContent;
        this.avatarContent = avatarContent;
        this.containerContent = containerContent;
        this.shape = shape;
        this.scope = colorsHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // These casts throw ClassCastException if the runtime passes other types, and unboxing the
        // third argument throws NullPointerException on null.
        Function2 function2 = (Function2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        return Chips.labelChip(this.label, this.enabled, this.checked, this.colors, this.interactionSource, this.expanded, this.leadingIcon, this.trailingIcon, this.supportingContent, this.overlineContent, this.headlineContent, this.avatarContent, this.containerContent, this.scope, this.shape, function2, composer, intValue);
    }
}
