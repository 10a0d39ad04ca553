package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for the task remake loading dialog. The constructor takes flags, action,
 * visible, but the call passes action and visible first.
 */
public final class LoadingDialogRenderer implements Function2 {
    public final boolean visible;
    public final Function0 action;
    public final int changedFlags;
    public final int defaultFlags;

    public LoadingDialogRenderer(int changedFlags, int defaultFlags, Function0 action, boolean visible) {
        this.visible = visible;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LoadingDialogKt.recomposeTaskRemakeLoadingDialog(this.action, this.visible, this.changedFlags, this.defaultFlags, (H.u_2) obj, (Integer) obj2);
    }
}
