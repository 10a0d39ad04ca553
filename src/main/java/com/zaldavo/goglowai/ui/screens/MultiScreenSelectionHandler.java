/*
 * Turns one of three static calls into a Kotlin Function1 selected by kind, expecting a GridItem
 * for 0, a String for 1 and a TaskResultViewModel.PhotoDanceRemakePayload for any other kind.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.screens.components.GridItem;
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

public final class MultiScreenSelectionHandler implements Function1 {
    public final int kind;

    public MultiScreenSelectionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument of another non-null type throws ClassCastException in the branch that casts
        // it.
        switch (kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16.gridItemLabel((GridItem) value);
            case 1:
                return OrdersContent.ignoreString((String) value);
            default:
                return TaskFailureScreenKt.ignorePhotoDanceRemakePayload((TaskResultViewModel.PhotoDanceRemakePayload) value);
        }
    }
}
