/*
 * Holds the delete-task loading overlay's arguments so it can be recomposed as a
 * Function2(Composer, Int). invoke casts the composer and calls the overlay with the stored cancel
 * flag, message, action and modifier.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class LoadingOverlayInvoker implements Function2 {
    public final boolean isCancellable;
    public final String message;
    public final Function0 onCancel;
    public final Modifier layoutConfig;
    public final int widthResId;
    public final int heightResId;

    public LoadingOverlayInvoker(int widthResId, int heightResId, Modifier layoutConfig, String message, Function0 onCancel, boolean isCancellable) {
        this.isCancellable = isCancellable;
        this.message = message;
        this.onCancel = onCancel;
        this.layoutConfig = layoutConfig;
        this.widthResId = widthResId;
        this.heightResId = heightResId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // widthResId with its low bit set becomes the changed mask; for example, 6 becomes 7.
        // heightResId goes last. The constructor takes these two ints first, but the overlay
        // receives them after the composer.
        LoadingOverlayKt.DeleteTaskLoadingOverlay(this.isCancellable, this.message, this.onCancel, this.layoutConfig, composer, RecomposeScopeImplKt.updateChangedFlags(this.widthResId | 1), this.heightResId);
        return Unit.INSTANCE;
    }
}
