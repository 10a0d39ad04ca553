package com.zaldavo.goglowai.ui.screens.components;

import H.u_2;

import kotlin.jvm.functions.Function2;

import V.l_2;

/**
 * Despite the class name, invoke forwards id, state, spanCount and itemCount to
 * invokeVideoDurationText.
 */
public final class PhotoGridTitleLambda implements Function2 {
    public final long id;
    public final l_2 state;
    public final int spanCount;
    public final int itemCount;

    public PhotoGridTitleLambda(int spanCount, int itemCount, long id, l_2 state) {
        this.id = id;
        this.state = state;
        this.spanCount = spanCount;
        this.itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        u_2 composer = (u_2) p1;
        // p2's Integer is passed last, after the u_2.
        return PhotoGridComponentsKt.invokeVideoDurationText(this.id, this.state, this.spanCount, this.itemCount, composer, ((Integer) p2).intValue());
    }
}
