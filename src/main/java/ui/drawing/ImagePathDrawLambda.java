package ui.drawing;

import H.u_2;

import callbacks.ComposableFunction4;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

import kotlin.jvm.functions.Function2;

import V.l_2;

import crop.CropRect;

/**
 * Holds the arguments of one drawImagePath call so it can be re-invoked with a composer. Field
 * names do not follow their contents: $owner holds the Path and $path holds the ImageBitmap.
 */
public final class ImagePathDrawLambda implements Function2 {
    public final Path $owner;
    public final ImageBitmap $path;
    public final long $clip;
    public final long $tessScaleX;
    public final long $tessOffsetX;
    public final float $tessScaleY;
    public final float $tessOffsetY;
    public final l_2 $enabled;
    public final CropRect $ambientColor;
    public final ComposableFunction4 $spotColor;
    public final boolean $color;
    public final boolean $maxTime;
    public final int $maxHistory;
    public final int $maxBatch;
    public final boolean $$changedInternal;
    public final boolean $$changed;

    public ImagePathDrawLambda(l_2 enabled, boolean changed, CropRect ambientColor, boolean color, long clip, long tessScaleX, long tessOffsetX, float tessScaleY, boolean maxTime, float tessOffsetY, Path owner, ImageBitmap path, boolean changedInternal, ComposableFunction4 spotColor, int maxHistory, int maxBatch) {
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
        // Arguments are passed in the constructor's parameter order, not field order. The result
        // of drawImagePath is returned as is, not Unit. The cast throws if the flags are null or
        // not an Integer.
        return DrawingFunctions.drawImagePath(this.$enabled, this.$$changed, this.$ambientColor, this.$color, this.$clip, this.$tessScaleX, this.$tessOffsetX, this.$tessScaleY, this.$maxTime, this.$tessOffsetY, this.$owner, this.$path, this.$$changedInternal, this.$spotColor, (u_2) composer, this.$maxHistory, this.$maxBatch);
    }
}
