package com.zaldavo.goglowai.ui.screens;

import H.u_2;

import V.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePackPrimaryLambda implements Function2 {
    public final String label;
    public final l_2 state;
    public final Function0 onClick;
    public final int startIndex;
    public final int endIndex;

    /**
     * Arguments arrive as start, end, l_2, label, click handler.
     */
    public ImagePackPrimaryLambda(int i, int i2, l_2 modifier, String str, Function0 function0) {
        this.label = str;
        this.state = modifier;
        this.onClick = function0;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        u_2 composer = (u_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // endIndex goes after the u_2 argument, not beside startIndex. Both are ints, so swapping
        // them would still compile.
        return ImagePackScreenKt.callImagePackItem(this.label, this.startIndex, this.onClick, this.state, composer, this.endIndex, intValue);
    }
}
