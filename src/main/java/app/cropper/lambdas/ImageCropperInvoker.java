/*
 * Stores the arguments of MainScreens.ImageCropper_pEs9MjE and calls it when invoked with a
 * Composer and an Integer, then returns Unit. Before the call, flagsA gains its lowest bit and
 * passes through RecomposeScopeImplKt.updateChangedFlags. flagsB goes through the same function
 * unchanged, and flagsC follows them as stored.
 */
package app.cropper.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import com.smarttoolfactory.cropper.settings.CropStyle;
import com.smarttoolfactory.cropper.settings.CropProperties;
import kotlin.jvm.functions.Function4;

/**
 * cropRect holds CropProperties and callbacks a CropStyle, so this class works from cropper
 * settings objects rather than the CropOptions and CropRegion used by the other two crop invokers.
 */
public final class ImageCropperInvoker implements Function2 {
    public final Modifier cropState;
    public final ImageBitmap bitmap;
    public final String label;
    public final CropStyle callbacks;
    public final CropProperties cropRect;
    public final int aspectMode;
    public final boolean enabled;
    public final int minWidth;
    public final int minHeight;
    public final float angle;
    public final long durationMs;
    public final Function0 onReset;
    public final Function1 onChange;
    public final Function4 colorScheme;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ImageCropperInvoker(final Modifier cropState, final ImageBitmap bitmap, final String label, final CropStyle callbacks, final CropProperties cropRect, final int aspectMode, final boolean enabled, final int minWidth, final int minHeight, final float angle, final long durationMs, final Function0 onReset, final Function1 onChange, final Function4 colorScheme, final int flagsA, final int flagsB, final int flagsC) {
        this.cropState = cropState;
        this.bitmap = bitmap;
        this.label = label;
        this.callbacks = callbacks;
        this.cropRect = cropRect;
        this.aspectMode = aspectMode;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.angle = angle;
        this.durationMs = durationMs;
        this.onReset = onReset;
        this.onChange = onChange;
        this.colorScheme = colorScheme;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The OR only sets bit 0: a flagsA of 6 becomes 7, while 7 stays 7, so the bit is set on
        // every call whatever the caller passed.
        final int changedA = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 0x1);
        final int changedB = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        // flagsC is passed as stored, without RecomposeScopeImplKt.a; the composer sits before the two converted
        // values and the raw one.
        MainScreens.ImageCropper_pEs9MjE(this.cropState, this.bitmap, this.label, this.callbacks, this.cropRect, this.aspectMode, this.enabled, this.minWidth, this.minHeight, this.angle, this.durationMs, this.onReset, this.onChange, this.colorScheme, composer, changedA, changedB, this.flagsC);
        // The caller always receives Unit from this class, whatever the cropper call produces.
        return Unit.INSTANCE;
    }
}
