/*
 * Keeps a target for a deferred static call: kind 0 passes it as a NavigationTarget to
 * generatingVideoMessage, any other kind as a String to describeCleanupFailure.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetResolver implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationTargetResolver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return InputScreenKt$InputScreen$7$1.generatingVideoMessage((NavigationTarget) target);
            default:
                // A null target passes the cast and reaches describeCleanupFailure as null.
                return SimpleVideoEditSourceResolverKt.describeCleanupFailure((String) target);
        }
    }
}
