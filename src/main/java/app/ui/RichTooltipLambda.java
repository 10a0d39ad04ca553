/*
 * Stores the receiver scope and arguments of a Material 3 RichTooltip call and replays the call
 * with the Composer handed to invoke. The TooltipScope is passed as the first argument, so the
 * tooltip is drawn in the scope captured at construction, not in one supplied at invoke time.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.RichTooltipColors;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;

import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RichTooltipLambda implements Function2 {
    public final TooltipScope state;
    /**
     * A Modifier, passed second after the scope.
     */
    public final Modifier tooltipState;
    public final Function2 tooltipContent;
    public final Function2 actionContent;
    public final Shape shape;
    /**
     * tonalElevation, maxWidth and spacing are plain floats sent in positions six, nine and ten. A
     * Shape sits in both positions five and seven. Either pair can be swapped without a compile
     * error.
     */
    public final float tonalElevation;
    public final Shape containerShape;
    public final RichTooltipColors colors;
    public final float maxWidth;
    public final float spacing;
    public final Function2 title;
    public final int flags;
    public final int flagsB;
    public final int flagsC;

    public RichTooltipLambda(TooltipScope state, Modifier tooltipState, Function2 tooltipContent, Function2 actionContent, Shape shape, float tonalElevation, Shape containerShape, RichTooltipColors colors, float maxWidth, float spacing, Function2 title, int flags, int flagsB, int flagsC) {
        this.state = state;
        this.tooltipState = tooltipState;
        this.tooltipContent = tooltipContent;
        this.actionContent = actionContent;
        this.shape = shape;
        this.tonalElevation = tonalElevation;
        this.containerShape = containerShape;
        this.colors = colors;
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.title = title;
        this.flags = flags;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // changedArg is ignored. flags gets bit 0 before updateChangedFlags, flagsB is updated
        // without it, and flagsC reaches the tooltip as captured.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(flagsB);
        TooltipKt.RichTooltip_EkvW5A0(state, tooltipState, tooltipContent, actionContent, shape, tonalElevation, containerShape, colors, maxWidth, spacing, title, composer, changedBits, changedBits1, this.flagsC);
        return Unit.INSTANCE;
    }
}
