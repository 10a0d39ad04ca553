/*
 * Captures seventeen values for MainScreens.renderCropState and returns the render result when
 * called with a Composer and an Integer. The values go in field order, with the Composer placed
 * after colorScheme and before minSize and maxSize. The Integer is unboxed and thrown away, so a
 * null second argument throws NullPointerException.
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
 * Unlike CropResultInvoker, it has no extraFlagsA or locked, puts angle after cropRect and puts
 * durationMs before insets, so the two constructors are not interchangeable even though their
 * argument lists look alike.
 */
public final class CropStateInvoker implements Function2 {
    public final Modifier cropState;
    public final ImageBitmap bitmap;
    public final float startX;
    public final float startY;
    public final int width;
    public final int height;
    public final CropOptions options;
    public final CropRegion cropRect;
    public final float angle;
    public final CropStyle callbacks;
    public final long durationMs;
    public final Rect insets;
    public final boolean enabled;
    public final boolean strictMode;
    public final Function4 colorScheme;
    public final int minSize;
    public final int maxSize;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        return MainScreens.renderCropState(this.cropState, this.bitmap, this.startX, this.startY, this.width, this.height, this.options, this.cropRect, this.angle, this.callbacks, this.durationMs, this.insets, this.enabled, this.strictMode, this.colorScheme, composer, this.minSize, this.maxSize);
    }

    /**
     * startX and startY share a type, and so do width, height, minSize and maxSize, so an argument
     * swapped among them compiles without complaint.
     */
    public CropStateInvoker(final Modifier cropState, final ImageBitmap bitmap, final float startX, final float startY, final int width, final int height, final CropOptions options, final CropRegion cropRect, final float angle, final CropStyle callbacks, final long durationMs, final Rect insets, final boolean enabled, final boolean strictMode, final Function4 colorScheme, final int minSize, final int maxSize) {
        this.cropState = cropState;
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.options = options;
        this.cropRect = cropRect;
        this.angle = angle;
        this.callbacks = callbacks;
        this.durationMs = durationMs;
        this.insets = insets;
        this.enabled = enabled;
        this.strictMode = strictMode;
        this.colorScheme = colorScheme;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }
}
