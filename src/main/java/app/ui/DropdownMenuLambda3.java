/*
 * Stores the arguments of one MenuKt.DropdownMenuContent_Qj0Zi0g call and replays them with the
 * composer given to invoke, returning Unit. The fields hold the references passed in:
 * $shadowElevation is a MutableTransitionState, $gradientEndColor a MutableState and $cornerRadius
 * a ScrollState. Changes made to those objects elsewhere are therefore seen by the next replay,
 * even though the fields themselves are final.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.MenuKt;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda3 implements Function2 {
    public final androidx.compose.ui.Modifier $borderColor;
    public final androidx.compose.animation.core.MutableTransitionState $shadowElevation;
    public final androidx.compose.runtime.MutableState $gradientEndColor;
    public final ScrollState $cornerRadius;
    public final Shape $winnerDeclared;
    /**
     * $borderWidth is the only long. $tonalElevation and $width are floats passed seventh and
     * eighth, so swapping those two compiles silently.
     */
    public final long $borderWidth;
    public final float $tonalElevation;
    public final float $width;
    public final BorderStroke $widthPercent;
    public final Function3 $contentPadding;
    public final int $winnerReason;

    public DropdownMenuLambda3(androidx.compose.ui.Modifier borderColor, androidx.compose.animation.core.MutableTransitionState shadowElevation, androidx.compose.runtime.MutableState gradientEndColor, ScrollState cornerRadius, Shape winnerDeclared, long borderWidth, float tonalElevation, float width, BorderStroke widthPercent, Function3 contentPadding, int winnerReason) {
        this.$borderColor = borderColor;
        this.$shadowElevation = shadowElevation;
        this.$gradientEndColor = gradientEndColor;
        this.$cornerRadius = cornerRadius;
        this.$winnerDeclared = winnerDeclared;
        this.$borderWidth = borderWidth;
        this.$tonalElevation = tonalElevation;
        this.$width = width;
        this.$widthPercent = widthPercent;
        this.$contentPadding = contentPadding;
        this.$winnerReason = winnerReason;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only one flag word exists: $winnerReason gets bit 0 set, for example 2 becomes 3, and no
        // trailing int follows the flags in the call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$winnerReason | 1);
        MenuKt.DropdownMenuContent_Qj0Zi0g(this.$borderColor, this.$shadowElevation, this.$gradientEndColor, this.$cornerRadius, this.$winnerDeclared, this.$borderWidth, this.$tonalElevation, this.$width, this.$widthPercent, this.$contentPadding, (androidx.compose.runtime.Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
