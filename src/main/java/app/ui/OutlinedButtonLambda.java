/*
 * Records the arguments of an OutlinedButton call and replays it when invoked with a Composer,
 * returning Unit. Ten call values plus two flag ints are kept in final fields. invoke hands them
 * to ButtonKt.OutlinedButton in constructor order after converting the changed flags.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedButtonLambda implements Function2 {
    public final Function0 onClick;
    /**
     * Field names do not match their types here: colors is a SearchDefaultCallback, shape is a
     * ButtonColors and border is a ButtonElevationSet.
     */
    public final SearchDefaultCallback colors;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors shape;
    public final ButtonElevationSet border;
    /**
     * borderStroke is a separate BorderStroke value, placed seventh right after border.
     */
    public final BorderStroke borderStroke;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public OutlinedButtonLambda(Function0 onClick, SearchDefaultCallback colors, Modifier modifier,
                                boolean enabled, ButtonColors shape, ButtonElevationSet border, BorderStroke borderStroke,
                                PaddingValues contentPadding, MutableInteractionSource interactionSource,
                                Function3 content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.colors = colors;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.borderStroke = borderStroke;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only the saved flags matter: bit 1 is ORed in and the result converted, while the passed
        // Integer is unboxed and thrown away. defaultFlags is forwarded as stored.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ButtonKt.OutlinedButton(this.onClick, colors, modifier, enabled, shape, border, borderStroke,
                contentPadding, interactionSource, content, composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
