/*
 * Captures an OutlinedIconButton call and replays it with the Composer given to invoke. The
 * captured values are a click callback, an OutlinedButtonDefaults instance, a modifier, the
 * enabled flag, colours, a border stroke, an interaction source and content. The constructor and
 * the call use the same order, so any new argument must be added to both in matching positions.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedIconButtonLambda implements Function2 {
    public final Function0 onClick;

    public final OutlinedButtonDefaults defaults;

    public final Modifier modifier;
    /**
     * This field is named shape but is typed ButtonColors. It fills the fifth argument of the
     * call, after enabled.
     */
    public final ButtonColors shape;
    public final Function2 content;
    public final int changedFlags;
    public final BorderStroke border;
    public final int changedFlagsExtra;
    public final MutableInteractionSource interactionSource;

    public final boolean enabled;

    public OutlinedIconButtonLambda(Function0 function, OutlinedButtonDefaults defaultsInstance,
                                    Modifier modifier,
                                    boolean enabled, ButtonColors shape, BorderStroke border,
                                    MutableInteractionSource interactionSource, Function2 content,
                                    int changedFlags, int changedFlagsExtra) {
        this.onClick = function;
        this.defaults = defaultsInstance;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The first mask gets its lowest bit set and runs through updateChangedFlags, and the
        // second is forwarded untouched. The caller's Integer argument is unboxed and then
        // ignored.
        OutlinedButtonKt.OutlinedIconButton(this.onClick, this.defaults, this.modifier,
                this.enabled, this.shape, this.border, this.interactionSource, this.content,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
