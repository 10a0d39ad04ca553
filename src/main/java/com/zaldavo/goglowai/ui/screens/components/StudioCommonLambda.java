/*
 * Replays renderStudioShimmerLoadingCards with the stored count, scale and flags. Unlike the
 * Unit-returning helpers here, it uses p2 and returns the callee's own result.
 */
package com.zaldavo.goglowai.ui.screens.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StudioCommonLambda implements Function2 {
    public final int count;
    public final float scale;
    public final int flags;

    public StudioCommonLambda(float scale, int count, int flags) {
        this.count = count;
        this.scale = scale;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // count goes out before scale, although the constructor takes scale first. p2 is unboxed
        // and passed last, so a null p2 throws NullPointerException.
        return StudioScreenCommonComponentsKt.renderStudioShimmerLoadingCards(this.count, this.scale, this.flags, composer, ((Integer) p2).intValue());
    }
}
