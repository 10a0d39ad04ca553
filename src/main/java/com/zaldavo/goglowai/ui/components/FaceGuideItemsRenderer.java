package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback. It passes the stored modifier, items and flags to FaceGuide,
 * along with the composer and Integer given at call time.
 */
public final class FaceGuideItemsRenderer implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final int changedFlags;
    public final int defaultFlags;

    public FaceGuideItemsRenderer(int changedFlags, int defaultFlags, Modifier modifier, List items) {
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FaceGuideKt.FaceGuide(this.modifier, this.items, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
