/*
 * Function2 that re-invokes DrawingFunctions.DrawingOverlay_yGWqXRk with every argument of one
 * call, captured in fields, plus the Composer it is given. It also keeps the two changed-flag
 * words from that call and passes both through RecomposeScopeImplKt.updateChangedFlags before
 * forwarding them, then returns Unit.INSTANCE.
 */
package ui.drawing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.geometry.Rect;

import overlay.OverlayState;

public final class DrawingOverlayLambda implements Function2 {
    public final Modifier $owner;
    public final boolean $clip;
    public final Rect $tessScaleX;
    public final OverlayState $tessOffsetX;
    public final boolean $tessScaleY;
    public final long $tessOffsetY;
    public final long $enabled;
    public final long $ambientColor;
    public final float $spotColor;
    public final boolean $color;
    public final float $maxTime;
    public final boolean $maxHistory;
    public final Function4 $maxBatch;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Parameters, fields and the arguments forwarded in invoke all follow the same order, so any
     * change to the composable's signature must be mirrored in all three places.
     */
    public DrawingOverlayLambda(Modifier owner, boolean clip, Rect tessScaleX, OverlayState tessOffsetX, boolean tessScaleY, long tessOffsetY, long enabled, long ambientColor, float spotColor, boolean color, float maxTime, boolean maxHistory, Function4 maxBatch, int changed, int changed1) {
        this.$owner = owner;
        this.$clip = clip;
        this.$tessScaleX = tessScaleX;
        this.$tessOffsetX = tessOffsetX;
        this.$tessScaleY = tessScaleY;
        this.$tessOffsetY = tessOffsetY;
        this.$enabled = enabled;
        this.$ambientColor = ambientColor;
        this.$spotColor = spotColor;
        this.$color = color;
        this.$maxTime = maxTime;
        this.$maxHistory = maxHistory;
        this.$maxBatch = maxBatch;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // Only the first flag word gets its low bit forced on before updateChangedFlags. The second is passed
        // through updateChangedFlags as captured, and the incoming flags are ignored.
        DrawingFunctions.DrawingOverlay_yGWqXRk(this.$owner, this.$clip, this.$tessScaleX, this.$tessOffsetX, this.$tessScaleY, this.$tessOffsetY, this.$enabled, this.$ambientColor, this.$spotColor, this.$color, this.$maxTime, this.$maxHistory, this.$maxBatch, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        // Unit.INSTANCE is the required result, since the composable's own return value is not
        // passed on.
        return Unit.INSTANCE;
    }
}
