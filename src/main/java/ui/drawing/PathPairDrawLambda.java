/*
 * Function2 that calls DrawingFunctions.drawPathPair again with arguments captured in fields,
 * inserting the Composer it receives, and returns that call's result unchanged. Two Paths are
 * held, $owner and $path, forwarded in that order; the incoming flag argument is checked but not
 * used.
 */
package ui.drawing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.graphics.Path;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.geometry.Rect;

public final class PathPairDrawLambda implements Function2 {
    public final Path $owner;
    public final Path $path;
    public final long $clip;
    public final long $tessScaleX;
    public final long $tessOffsetX;
    public final float $tessScaleY;
    public final float $tessOffsetY;
    public final Modifier $enabled;
    public final Rect $ambientColor;
    public final Function4 $spotColor;
    public final boolean $color;
    public final boolean $maxTime;
    public final int $maxHistory;
    public final int $maxBatch;
    public final boolean $$changedInternal;
    public final boolean $$changed;

    /**
     * Parameter order follows drawPathPair's argument order, not the field order; both Path
     * parameters share a type, so swapping owner and path would compile but exchange the two
     * paths.
     */
    public PathPairDrawLambda(Modifier enabled, boolean changed, Rect ambientColor, boolean color, long clip, long tessScaleX, long tessOffsetX, float tessScaleY, boolean maxTime, float tessOffsetY, Path owner, Path path, boolean changedInternal, Function4 spotColor, int maxHistory, int maxBatch) {
        this.$owner = owner;
        this.$path = path;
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
        this.$$changedInternal = changedInternal;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).getClass();
        // The Composer goes between $spotColor and $maxHistory, matching drawPathPair's parameter
        // list.
        return DrawingFunctions.drawPathPair(this.$enabled, this.$$changed, this.$ambientColor, this.$color, this.$clip, this.$tessScaleX, this.$tessOffsetX, this.$tessScaleY, this.$maxTime, this.$tessOffsetY, this.$owner, this.$path, this.$$changedInternal, this.$spotColor, (Composer) composer, this.$maxHistory, this.$maxBatch);
    }
}
