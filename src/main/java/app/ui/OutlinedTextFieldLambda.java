/*
 * Captures all arguments of an OutlinedTextField call that takes a TextFieldValue, and replays
 * that call when invoked as a two-argument function of a Composer and an Integer. Twenty-three
 * call values plus three changed-flag ints and one default-flag int are stored once in the
 * constructor. invoke converts the three changed ints and then passes everything to
 * OutlinedTextFieldKt.OutlinedTextField in constructor order.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.input.TextFieldValue;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class OutlinedTextFieldLambda implements Function2 {
    /**
     * value is a TextFieldValue, which holds the text together with its selection and composition
     * range.
     */
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    /**
     * The seven Function2 slots from label to supportingText share one type, so a swap among them
     * compiles and only shows up at run time.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    /**
     * isError, singleLine, enabled and readOnly are plain booleans in fixed slots, so the
     * constructor must receive them in this order.
     */
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * maxLines and minLines are two adjacent ints passed by position, and swapping them compiles
     * without error.
     */
    public final int maxLines;
    public final int minLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final ColorsHolder colors;
    /**
     * Three separate changed-flag words are kept and forwarded in the same order, and defaultFlags
     * follows them last.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    public OutlinedTextFieldLambda(TextFieldValue value, Function1 onValueChange, Modifier modifier,
                                   boolean enabled, boolean readOnly, TextStyle textStyle,
                                   Function2 label, Function2 placeholder, Function2 leadingIcon,
                                   Function2 trailingIcon, Function2 prefix, Function2 suffix,
                                   Function2 supportingText, boolean isError,
                                   VisualTransformation visualTransformation,
                                   KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
                                   boolean singleLine, int maxLines, int minLines,
                                   MutableInteractionSource interactionSource, Shape shape,
                                   ColorsHolder colors, int changedFlags, int changedFlags1,
                                   int changedFlags2, int defaultFlags) {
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
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only the first word gets bit 1 before conversion, and the other two are converted as
        // stored. The Integer argument is unboxed and dropped.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int nextChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int nextChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // composer sits between colors and the three converted flag words in the argument list.
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle,
                label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError,
                visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                interactionSource, shape, colors, composer, nextChangedFlags, nextChangedFlags1,
                nextChangedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
