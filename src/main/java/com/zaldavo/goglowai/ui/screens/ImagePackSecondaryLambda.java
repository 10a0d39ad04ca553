/*
 * Lets Compose redraw the image pack top bar: Compose calls invoke with a Composer, and the
 * captured label, click handler and Modifier are passed on with the two stored ints.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePackSecondaryLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier state;
    public final int startIndex;
    public final int endIndex;

    /**
     * Arguments arrive as start, end, Modifier, label, click handler; the field named state holds
     * the Modifier.
     */
    public ImagePackSecondaryLambda(int i, int i2, Modifier modifier, String str, Function0 function0) {
        this.label = str;
        this.onClick = function0;
        this.state = modifier;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The boxed second argument is unboxed but not used; only startIndex feeds the changed
        // flags, as startIndex | 1, so 2 becomes 3.
        int intValue = ((Integer) obj2).intValue();
        // Same order as ImagePackPrimaryLambda: endIndex follows the Composer argument. Both indices
        // are ints, so a swap compiles silently.
        ImagePackScreenKt.ImagePackTopBar(this.label, this.onClick, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1), this.endIndex);
        return Unit.INSTANCE;
    }
}
