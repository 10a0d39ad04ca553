/*
 * Captures the arguments of a TextFieldKt.b call built on a TextFieldState and replays it with a
 * Composer, returning whatever that call returns. It keeps no changed or defaults mask of its own:
 * the changed value handed to invoke is unboxed and passed on. The constructor, field and call
 * orders all differ, so each positional argument has to be matched by name when editing.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TextFieldColors;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldContent
implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final TextFieldColors colors;
    /**
     * The same state object goes to each replayed call.
     */
    public final TextFieldState state;
    public final boolean readOnly;
    public final TextFieldLineLimits lineLimits;
    public final OutputTransformation outputTransformation;
    public final MutableInteractionSource interactionSource;
    public final TextFieldLabelPosition labelPosition;
    /**
     * label is a Function3, unlike the Function2 slots that follow, and it is passed second, right
     * after modifier.
     */
    public final Function3 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final PaddingValues contentPadding;
    public final boolean isError;
    public final InputTransformation inputTransformation;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler onKeyboardAction;
    public final Function2 onTextLayout;
    public final ScrollState scrollState;
    public final Shape shape;

    /**
     * Parameters come in this order: colors, labelPosition, label, modifier, scrollState,
     * interactionSource, contentPadding, the keyboard and transformation values, lineLimits,
     * state, shape, the seven Function2 slots, textStyle, then the three booleans enabled,
     * readOnly and isError.
     */
    public TextFieldContent(TextFieldColors colors, TextFieldLabelPosition labelPosition, Function3 label, androidx.compose.ui.Modifier modifier, ScrollState scrollState, MutableInteractionSource interactionSource, PaddingValues contentPadding, KeyboardOptions keyboardOptions, InputTransformation inputTransformation, KeyboardActionHandler onKeyboardAction, OutputTransformation outputTransformation, TextFieldLineLimits lineLimits, TextFieldState state, Shape shape, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, Function2 onTextLayout, androidx.compose.ui.text.TextStyle textStyle, boolean enabled, boolean readOnly, boolean isError) {
        super();
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.state = state;
        this.readOnly = readOnly;
        this.lineLimits = lineLimits;
        this.outputTransformation = outputTransformation;
        this.interactionSource = interactionSource;
        this.labelPosition = labelPosition;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.contentPadding = contentPadding;
        this.isError = isError;
        this.inputTransformation = inputTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.onKeyboardAction = onKeyboardAction;
        this.onTextLayout = onTextLayout;
        this.scrollState = scrollState;
        this.shape = shape;
    }

    /**
     * changedArg is cast to Integer and unboxed, so a null value throws NullPointerException and a
     * non-Integer throws ClassCastException; a value such as 6 reaches TextFieldKt.b unchanged,
     * with no bit set.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        int changed = (Integer)changedArg;
        // The call matches the field order except that label and then labelPosition move up right
        // after modifier; the composer and the changed value come last.
        return TextFieldKt.b(this.modifier, this.label, this.labelPosition, this.enabled, this.colors, this.state, this.readOnly, this.lineLimits, this.outputTransformation, this.interactionSource, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.contentPadding, this.isError, this.inputTransformation, this.textStyle, this.keyboardOptions, this.onKeyboardAction, this.onTextLayout, this.scrollState, this.shape, composer, changed);
    }
}
