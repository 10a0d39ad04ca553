/*
 * Binds a single target to one of two static calls so it can be run later as a Kotlin Function0;
 * kind picks the call, and its result is passed back unchanged.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects an Exception target; all other kinds cast target to MutableIntState for copyTabIndexState.
 */
public final class DownloadErrorAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target comes before kind in the argument list.
     */
    public DownloadErrorAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WorksContent$Content$handleDownloadTask$1$1$1.onDownloadError((Exception) target);
            default:
                return CategoryScreenKt.copyTabIndexState((androidx.compose.runtime.MutableIntState) target);
        }
    }
}
