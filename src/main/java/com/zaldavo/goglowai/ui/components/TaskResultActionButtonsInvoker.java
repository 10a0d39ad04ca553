/*
 * Stores the like/dislike row's modifier, two click callbacks and two ints so the row can be
 * recomposed as a Function2(Composer, Int). invoke forwards them, with the given composer and
 * changed mask, to a static helper and returns its result.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TaskResultActionButtonsInvoker implements Function2 {
    public final Modifier layoutConfig;
    public final Function1 onPrimaryClick;
    public final Function1 onSecondaryClick;
    public final int buttonCount;
    public final int buttonFlags;

    public TaskResultActionButtonsInvoker(int buttonCount, int buttonFlags, Modifier layoutConfig, Function1 onPrimaryClick, Function1 onSecondaryClick) {
        this.layoutConfig = layoutConfig;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.buttonCount = buttonCount;
        this.buttonFlags = buttonFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Unlike the invokers that rebuild the mask, this one passes the caller's changed mask on
        // as is. The two ints follow the callbacks.
        return TaskResultActionButtonsKt.invokeLikeDislikeButtons(this.layoutConfig, this.onPrimaryClick, this.onSecondaryClick, this.buttonCount, this.buttonFlags, composer, changed);
    }
}
