package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePackPrimaryLambda implements Function2 {
    public final String label;
    public final Modifier state;
    public final Function0 onClick;
    public final int startIndex;
    public final int endIndex;

    /**
     * Arguments arrive as start, end, Modifier, label, click handler.
     */
    public ImagePackPrimaryLambda(int i, int i2, Modifier modifier, String str, Function0 function0) {
        this.label = str;
        this.state = modifier;
        this.onClick = function0;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // endIndex goes after the Composer argument, not beside startIndex. Both are ints, so swapping
        // them would still compile.
        ImagePackScreenKt.ImagePackItem(this.label, this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1), this.endIndex);
        return Unit.INSTANCE;
    }
}
