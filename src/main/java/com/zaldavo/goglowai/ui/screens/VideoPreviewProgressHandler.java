/*
 * A two-argument pointer handler that casts its inputs to a PointerInputChange and an Offset and
 * hands them, with a captured callback and state, to a progress-control lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPreviewProgressHandler implements Function2 {
    public final Function1 callback;
    public final MutableState scope;

    /**
     * The state comes first in the constructor, but the body receives the callback first, then the
     * state, then the event and the offset.
     */
    public VideoPreviewProgressHandler(MutableState scope, Function1 callback) {
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange event = (PointerInputChange) obj;
        Offset info = (Offset) obj2;
        return SimpleVideoPreviewScreenKt$VideoPreviewProgressControl$2$3$1.VideoPreviewProgressControl$lambda$2$lambda$1$lambda$0(this.callback, this.scope, event, info);
    }
}
