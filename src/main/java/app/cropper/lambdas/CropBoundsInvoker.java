/*
 * Holds every argument for MainScreens.renderCropBounds. When invoked with a Composer and an
 * Integer, it forwards them unchanged, with the Composer placed just before the stored flags, and
 * returns whatever the render call returns.
 */
package app.cropper.lambdas;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.geometry.Rect;
import app.cropregion.CropRegion;
import androidx.compose.ui.unit.IntSize;

public final class CropBoundsInvoker implements Function2 {
    public final boolean enabled;
    public final ImageBitmap bitmap;
    public final Rect insets;
    public final CropRegion cropRect;
    public final Function0 onReset;
    public final Function1 onChange;
    public final IntSize transform;
    public final float angle;
    public final int flags;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        return MainScreens.renderCropBounds(this.enabled, this.bitmap, this.insets, this.cropRect, this.onReset, this.onChange, this.transform, this.angle, composer, this.flags);
    }

    /**
     * flags is stored as given and reaches renderCropBounds as is; no bits are added here, unlike
     * flagsA in ImageCropperInvoker.
     */
    public CropBoundsInvoker(final boolean enabled, final ImageBitmap bitmap, final Rect insets, final CropRegion cropRect, final Function0 onReset, final Function1 onChange, final IntSize transform, final float angle, final int flags) {
        this.enabled = enabled;
        this.bitmap = bitmap;
        this.insets = insets;
        this.cropRect = cropRect;
        this.onReset = onReset;
        this.onChange = onChange;
        this.transform = transform;
        this.angle = angle;
        this.flags = flags;
    }
}
