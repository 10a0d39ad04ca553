/*
 * Stores the arguments of a ContainedLoadingIndicator call and re-issues that call with the
 * Composer given to invoke, returning Unit. The arguments are a click callback, modifier,
 * container and content colours, a shape and a list of indicator colours.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContainedLoadingIndicatorLambda implements Function2 {
    public final Function0 onClick;
    public final long containerColor;
    public final int changedFlags;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * This raw List is held by reference and forwarded as is. This class neither inspects it nor
     * checks whether it is empty.
     */
    public final List indicatorColors;

    public final int changedFlagsExtra;
    public final long contentColor;

    public ContainedLoadingIndicatorLambda(Function0 function, Modifier modifier,
                                           long containerColor, long contentColor,
                                           Shape shape, List indicatorColors,
                                           int changedFlags, int changedFlagsExtra) {
        this.onClick = function;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.indicatorColors = indicatorColors;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The argument order mirrors the constructor. The first mask gets its lowest bit set and
        // runs through updateChangedFlags, and the second is passed unchanged.
        LoadingIndicatorKt.ContainedLoadingIndicator_Y0xEhic(
                this.onClick, this.modifier, this.containerColor, this.contentColor, this.shape,
                this.indicatorColors, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
