/*
 * Keeps a target for a deferred static call: kind 0 passes it as a NavigationTarget to
 * generatingMessage, any other kind as a List to describeSelectedPhotos.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetAction implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationTargetAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return InputScreenKt$InputScreen$7$1.generatingMessage((NavigationTarget) target);
            default:
                // The List cast does not check element types.
                return DressingRoomScreenKt.describeSelectedPhotos((List) target);
        }
    }
}
