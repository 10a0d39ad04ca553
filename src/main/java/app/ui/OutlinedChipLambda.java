/*
 * Captures every argument except the last three of one Chips.valueChip call and replays it when
 * invoked with a slot lambda, a Composer and an int flag, returning valueChip's result. Where
 * ChipLambda stores a String label, this class stores an InputValue. It keeps both an InputValue
 * named colors and an InputStyle named tabColors, which invoke sends to valueChip as the first and
 * fourth arguments.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import app.textinput.InputStyle;
import app.textinput.InputValue;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class OutlinedChipLambda implements Function3 {
    public final ColorsHolder scope;
    public final InputValue colors;
    public final boolean enabled;
    public final boolean selected;
    public final InputStyle tabColors;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 supportingContent;
    public final Function2 overlineContent;
    public final Function2 headlineContent;
    public final Function2 avatarContent;
    public final Function2 containerContent;
    public final boolean expanded;

    /**
     * The parameter order here (holder first, booleans last) differs from the argument order in
     * invoke, so a new field must be added in both places, each in its own position.
     */
    public OutlinedChipLambda(ColorsHolder colorsHolder, InputValue colors, InputStyle tabColors, MutableInteractionSource interactionSource, Shape shape, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingContent, Function2 overlineContent, Function2 headlineContent, Function2 avatarContent, Function2 containerContent, boolean enabled, boolean selected, boolean expanded) {
        this.colors = colors;
        this.enabled = enabled;
        this.selected = selected;
        this.tabColors = tabColors;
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
        Function2 function2 = (Function2) obj;
        Composer composer = (Composer) obj2;
        // Unboxing the flag throws NullPointerException if the runtime passes null. The
        // slot-lambda and Composer casts throw ClassCastException on other types.
        int intValue = ((Integer) obj3).intValue();
        return Chips.valueChip(this.colors, this.enabled, this.selected, this.tabColors, this.interactionSource, this.expanded, this.leadingIcon, this.trailingIcon, this.supportingContent, this.overlineContent, this.headlineContent, this.avatarContent, this.containerContent, this.scope, this.shape, function2, composer, intValue);
    }
}
