package com.zaldavo.goglowai.ui.components;

import V.l_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Same shape as FaceGuideItemsRenderer but routes to invokeFaceGuide. The constructor takes the
 * two flag ints before modifier and items.
 */
public final class FaceGuideRenderer implements Function2 {
    public final l_2 modifier;
    public final List items;
    public final int changedFlags;
    public final int defaultFlags;

    public FaceGuideRenderer(int changedFlags, int defaultFlags, l_2 modifier, List items) {
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return FaceGuideKt.invokeFaceGuide(this.modifier, this.items, this.changedFlags, this.defaultFlags, (H.u_2) obj, (Integer) obj2);
    }
}
