package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for the task remake loading dialog. The constructor takes flags, action,
 * visible, but the call passes visible and action first.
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
        LoadingDialogKt.TaskRemakeLoadingDialog(this.visible, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
