package com.zaldavo.goglowai.ui.components;

import V.l_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback. It passes the stored modifier, items and flags to recomposeFaceGuide,
 * along with the composer and Integer given at call time.
 */
public final class FaceGuideItemsRenderer implements Function2 {
    public final l_2 modifier;
    public final List items;
    public final int changedFlags;
    public final int defaultFlags;

    public FaceGuideItemsRenderer(int changedFlags, int defaultFlags, l_2 modifier, List items) {
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return FaceGuideKt.recomposeFaceGuide(this.modifier, this.items, this.changedFlags, this.defaultFlags, (H.u_2) obj, (Integer) obj2);
    }
}
