/*
 * Holds only a kind and no payload. On invoke, kind 0 returns a fixed message string, and every
 * other kind returns the result of VideoPlayerTest.defaultAction.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.navigation.VideoPlayerTest;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionInvoker implements Function0 {
    public final int kind;

    public PhotoSelectionInvoker(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "清除预览照片";
            default:
                return VideoPlayerTest.defaultAction();
        }
    }
}
