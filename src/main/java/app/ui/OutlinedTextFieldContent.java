/*
 * Captures every argument of an OutlinedTextField call that takes a String value and replays it
 * with a Composer, returning Unit. The call needs three changed masks and one defaults mask; only
 * the first gets the value 1 ORed in, and all three then pass through updateChangedFlags. The
 * constructor, field and call orders match, so the many positional parameters must move together
 * when the call changes. No argument is validated here; each goes to the library as stored.
 */
package app.ui;

import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldContent
implements Function2 {
    /**
     * The text shown; it is fixed for the life of this holder, so a new value needs a new
     * instance.
     */
    public final String value;
    /**
     * Receives edits from the field; this class does not call it.
     */
    public final Function1 onValueChange;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final androidx.compose.ui.text.TextStyle textStyle;
    /**
     * The seven Function2 slots from label to supportingText go to the call in this order.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final boolean isError;
    public final androidx.compose.ui.text.input.VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * maxLines and minLines reach the call as stored, next to singleLine.
     */
    public final int maxLines;
    public final int minLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * First mask: a stored 0 is updated as 1, and a stored 5 stays 5 before the update.
     */
    public final int changed;
    /**
     * Second and third masks are updated as stored, with no bit added.
     */
    public final int changed1;
    public final int changed2;
    /**
     * Passed last and untouched.
     */
    public final int defaults;

    /**
     * Takes 27 parameters: the 23 call arguments, then changed, changed1, changed2 and defaults.
     */
    public OutlinedTextFieldContent(String value, Function1 onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled, boolean readOnly, androidx.compose.ui.text.TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, androidx.compose.ui.text.input.VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int changed2, int defaults) {
        super();
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Only the first mask has bit 1 set. changed1 and changed2 go through androidx.compose.runtime.RecomposeScopeImplKt.a as stored,
        // and changedArg is ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updatedChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Argument order must follow this OutlinedTextField overload: the 23 captured values, then
        // the composer, the three updated masks and defaults.
        OutlinedTextFieldKt.OutlinedTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, composer, updatedChanged, updatedChanged1, updatedChanged2, this.defaults);
        return Unit.INSTANCE;
    }
}
