package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Despite the class name, invoke re-runs VideoDurationText with id as the duration, state as the
 * modifier, spanCount as the changed mask and itemCount as the defaults mask.
 */
public final class PhotoGridTitleLambda implements Function2 {
    public final long id;
    public final Modifier state;
    public final int spanCount;
    public final int itemCount;

    public PhotoGridTitleLambda(int spanCount, int itemCount, long id, Modifier state) {
        this.id = id;
        this.state = state;
        this.spanCount = spanCount;
        this.itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2's Integer is not used.
        VideoDurationTextKt.VideoDurationText(this.id, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.spanCount | 1), this.itemCount);
        return Unit.INSTANCE;
    }
}
