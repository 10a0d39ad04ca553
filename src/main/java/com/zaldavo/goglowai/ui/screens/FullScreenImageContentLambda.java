/*
 * Holds the arguments of a full-screen image composable and, when invoked with a Composer and a
 * changed Integer, passes them all to restartFullScreenImageContent and returns its result.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullScreenImageContentLambda implements Function2 {
    public final int resId;
    public final String imageUrl;
    public final Function0 onClose;
    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        return FullScreenImageScreenKt.restartFullScreenImageContent(this.resId, this.imageUrl, this.onClose, this.flags, composer, changed);
    }

    /**
     * The constructor takes flags before onClose, while invoke passes onClose before flags.
     */
    public FullScreenImageContentLambda(int resId, String imageUrl, int flags, Function0 onClose) {
        this.resId = resId;
        this.imageUrl = imageUrl;
        this.onClose = onClose;
        this.flags = flags;
    }
}
