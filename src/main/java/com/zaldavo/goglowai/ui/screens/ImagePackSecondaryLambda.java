package com.zaldavo.goglowai.ui.screens;

import H.u_2;

import V.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePackSecondaryLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final l_2 state;
    public final int startIndex;
    public final int endIndex;

    public ImagePackSecondaryLambda(int i, int i2, l_2 modifier, String str, Function0 function0) {
        this.label = str;
        this.onClick = function0;
        this.state = modifier;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        u_2 composer = (u_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Same order as ImagePackPrimaryLambda: endIndex follows the u_2 argument. Both indices
        // are ints, so a swap compiles silently.
        return ImagePackScreenKt.callImagePackTopBar(this.label, this.startIndex, this.onClick, this.state, composer, this.endIndex, intValue);
    }
}
