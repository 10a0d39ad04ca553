/*
 * Captures nineteen values for MainScreens.renderCropResult and replays them when called with a
 * Composer and an Integer, returning the render call's result. The Composer is inserted after
 * colorScheme and before minSize and maxSize. Every other value goes through in field order, and
 * the Integer's value is discarded.
 */
package app.cropper.lambdas;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import app.cropoptions.CropOptions;
import app.cropregion.CropRegion;
import com.smarttoolfactory.cropper.settings.CropStyle;
import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function4;

/**
 * cropState holds a Modifier, callbacks a CropStyle and colorScheme a Function4; these types, not
 * the names, decide what renderCropResult receives.
 */
public final class CropResultInvoker implements Function2 {
    public final Modifier cropState;
    public final ImageBitmap bitmap;
    public final float startX;
    public final float startY;
    public final int width;
    public final int height;
    public final float angle;
    public final CropOptions options;
    public final CropRegion cropRect;
    public final CropStyle callbacks;
    public final Rect insets;
    public final long durationMs;
    public final long extraFlagsA;
    public final boolean enabled;
    public final boolean strictMode;
    public final boolean locked;
    public final Function4 colorScheme;
    public final int minSize;
    public final int maxSize;

    /**
     * Unlike CropStateInvoker, angle comes right after height, insets precedes durationMs, and
     * extraFlagsA and locked are extra. Because durationMs and extraFlagsA are both long and sit
     * side by side, swapping them still compiles.
     */
    public CropResultInvoker(final Modifier cropState, final ImageBitmap bitmap, final float startX, final float startY, final int width, final int height, final float angle, final CropOptions options, final CropRegion cropRect, final CropStyle callbacks, final Rect insets, final long durationMs, final long extraFlagsA, final boolean enabled, final boolean strictMode, final boolean locked, final Function4 colorScheme, final int minSize, final int maxSize) {
        this.cropState = cropState;
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.angle = angle;
        this.options = options;
        this.cropRect = cropRect;
        this.callbacks = callbacks;
        this.insets = insets;
        this.durationMs = durationMs;
        this.extraFlagsA = extraFlagsA;
        this.enabled = enabled;
        this.strictMode = strictMode;
        this.locked = locked;
        this.colorScheme = colorScheme;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a Composer and the second an Integer; a null or other type throws
        // here.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        return MainScreens.renderCropResult(this.cropState, this.bitmap, this.startX, this.startY, this.width, this.height, this.angle, this.options, this.cropRect, this.callbacks, this.insets, this.durationMs, this.extraFlagsA, this.enabled, this.strictMode, this.locked, this.colorScheme, composer, this.minSize, this.maxSize);
    }
}
