/*
 * Freezes every argument of the Material 3 OutlinedTextField overload that takes a TextFieldState,
 * and replays that call when invoked with a Composer and a boxed Integer. The twenty-five value
 * fields go back in constructor order, followed by four int words. Three of those words are
 * rebuilt by updateChangedFlags, the first with bit 0 set, and the fourth is passed unchanged. The
 * text lives in the captured mutable TextFieldState, so edits made through the field persist
 * across invocations even though every field here is final.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.OutlinedTextFieldKt;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class OutlinedTextFieldLambda2 implements Function2 {
    public final TextFieldState state;
    /**
     * A Modifier, passed second right after state.
     */
    public final Modifier colors;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    /**
     * Holds a TextFieldLabelPosition and is passed sixth, after textStyle.
     */
    public final TextFieldLabelPosition keyboard;
    /**
     * A three-argument composable lambda, passed seventh, ahead of the Function2 slots.
     */
    public final Function3 lineLimits;
    /**
     * The six Function2 slots from here to suffix share one type, so the compiler cannot catch two
     * of them being swapped. Keep the constructor and call order in step.
     */
    public final Function2 placeholder;
    public final Function2 label;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 prefix;
    public final Function2 suffix;
    public final boolean singleLine;
    public final InputTransformation inputTransform;
    public final OutputTransformation outputTransform;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler actionHandler;
    /**
     * Holds TextFieldLineLimits and is passed nineteenth. singleLine above is a separate boolean
     * passed fourteenth.
     */
    public final TextFieldLineLimits lines;
    public final Function2 supporting;
    public final ScrollState scrollState;
    public final Shape shape;
    /**
     * Holds the TextFieldColors and is passed twenty-third, after shape.
     */
    public final TextFieldColors border;
    public final PaddingValues padding;
    public final MutableInteractionSource interactionSource;
    public final int flags;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public OutlinedTextFieldLambda2(TextFieldState state, Modifier colors, boolean enabled, boolean readOnly, TextStyle textStyle, TextFieldLabelPosition keyboard, Function3 lineLimits, Function2 placeholder, Function2 label, Function2 leading, Function2 trailing, Function2 prefix, Function2 suffix, boolean singleLine, InputTransformation inputTransform, OutputTransformation outputTransform, KeyboardOptions keyboardOptions, KeyboardActionHandler actionHandler, TextFieldLineLimits lines, Function2 supporting, ScrollState scrollState, Shape shape, TextFieldColors border, PaddingValues padding, MutableInteractionSource interactionSource, int flags, int flagsB, int flagsC, int flagsD) {
        this.state = state;
        this.colors = colors;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboard = keyboard;
        this.lineLimits = lineLimits;
        this.placeholder = placeholder;
        this.label = label;
        this.leading = leading;
        this.trailing = trailing;
        this.prefix = prefix;
        this.suffix = suffix;
        this.singleLine = singleLine;
        this.inputTransform = inputTransform;
        this.outputTransform = outputTransform;
        this.keyboardOptions = keyboardOptions;
        this.actionHandler = actionHandler;
        this.lines = lines;
        this.supporting = supporting;
        this.scrollState = scrollState;
        this.shape = shape;
        this.border = border;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.flags = flags;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting composerArg and unboxing changedArg fail with ClassCastException or
        // NullPointerException before any text field work starts.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The caller's changed value is discarded. flags with bit 0 set, flagsB and flagsC each go
        // through updateChangedFlags, and flagsD is passed as captured. For example, flags 0
        // becomes updateChangedFlags(1).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flagsB);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flagsC);
        OutlinedTextFieldKt.OutlinedTextField(state, colors, enabled, readOnly, textStyle, keyboard, lineLimits, placeholder, label, leading, trailing, prefix, suffix, singleLine, inputTransform, outputTransform, keyboardOptions, actionHandler, lines, supporting, scrollState, shape, border, padding, interactionSource, composer, changedFlags, changedFlags1, changedFlags2, this.flagsD);
        return Unit.INSTANCE;
    }
}
