/*
 * Has the same shape as the download dialog invoker but runs the share loading dialog again. It
 * stores the dismiss flag, the dismiss action and two ints, and invoke passes them to the
 * composable with the given composer.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadingDialogSecondaryInvoker implements Function2 {
    public final boolean isDismissable;
    public final Function0 onDismiss;
    public final int titleResId;
    public final int messageResId;

    public LoadingDialogSecondaryInvoker(int titleResId, int messageResId, Function0 onDismiss, boolean isDismissable) {
        this.isDismissable = isDismissable;
        this.onDismiss = onDismiss;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The mask is titleResId | 1 passed through updateChangedFlags, so 0 becomes 1.
        // messageResId goes last, as the trailing int.
        LoadingDialogKt.VideoShareLoadingDialog(this.isDismissable, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.titleResId | 1), this.messageResId);
        return Unit.INSTANCE;
    }
}
