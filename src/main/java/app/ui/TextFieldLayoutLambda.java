/*
 * Saves the arguments of a TextFieldLayout call and replays it with a Composer when invoked as a
 * two-argument function, returning Unit. Fourteen values and two flag ints are stored once. invoke
 * passes the values in constructor order, followed by the composer and both converted flag ints.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingValues;

import app.compose.FieldLabelPosition;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLayoutLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    /**
     * label is the one Function3 slot among the Function2 slots.
     */
    public final Function3 label;
    public final Function2 placeholder;
    public final Function2 supporting;
    public final Function2 prefix;
    public final Function2 suffix;
    public final boolean enabled;
    /**
     * colors holds a TextFieldHolder and is passed tenth, right after enabled.
     */
    public final TextFieldHolder colors;
    public final FieldLabelPosition textStyle;
    /**
     * innerField and container are further Function2 slots after the label position argument, and
     * they are forwarded like the others.
     */
    public final Function2 innerField;
    public final Function2 container;
    public final PaddingValues contentPadding;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The slots must stay in the same positional order in the constructor, the fields and the
     * call. Most are Function2 and label is a Function3, so the compiler cannot catch
     * swapped slots. The field textStyle holds a FieldLabelPosition.
     */
    public TextFieldLayoutLambda(Modifier modifier, Function2 leading, Function2 trailing,
                                 Function3 label, Function2 placeholder, Function2 supporting,
                                 Function2 prefix, Function2 suffix, boolean enabled, TextFieldHolder colors,
                                 FieldLabelPosition textStyle, Function2 innerField, Function2 container,
                                 PaddingValues contentPadding, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.label = label;
        this.placeholder = placeholder;
        this.supporting = supporting;
        this.prefix = prefix;
        this.suffix = suffix;
        this.enabled = enabled;
        this.colors = colors;
        this.textStyle = textStyle;
        this.innerField = innerField;
        this.container = container;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The first word gets bit 1 before conversion. The Integer argument is unboxed and
        // dropped.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags is also run through updateChangedFlags, but without bit 1, so the callee's
        // last argument is the converted value, not the stored one.
        int nextDefaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        TextFieldLayoutKt.TextFieldLayout(modifier, leading, trailing, label, placeholder, supporting, prefix, suffix,
                enabled, colors, textStyle, innerField, container, contentPadding, composer, nextChangedFlags,
                nextDefaultFlags);
        return Unit.INSTANCE;
    }
}
