package ui.drawing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Re-invokes ImageDrawCanvas with the captured arguments when called as a Compose restart lambda.
 */
public final class ImageDrawLambda implements Function2 {
    public final Modifier $modifier;
    public final ImageBitmap $image;
    public final int $$changed;
    public final int $$default;
    public final int $$changedInternal;

    public ImageDrawLambda(Modifier modifier, ImageBitmap imageBitmap, int changed, int defaults, int changedInternal) {
        this.$modifier = modifier;
        this.$image = imageBitmap;
        this.$$changed = changed;
        this.$$default = defaults;
        this.$$changedInternal = changedInternal;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The incoming flags are only unboxed and never used; the low bit is always set on the
        // stored internal flags before they go through updateChangedFlags.
        CategoryScreens.ImageDrawCanvas(this.$modifier, this.$image, this.$$changed, this.$$default, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changedInternal | 1));
        return Unit.INSTANCE;
    }
}
