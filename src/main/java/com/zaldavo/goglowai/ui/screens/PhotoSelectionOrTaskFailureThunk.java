/*
 * Captures only a kind: kind 0 returns noPhotoSelectedMessage's result, any other kind returns the
 * result of TaskFailureScreenKt.doNothing.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionOrTaskFailureThunk implements Function0 {
    public final int $kind;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$6.noPhotoSelectedMessage();
            }
        }
        return TaskFailureScreenKt.doNothing();
    }

    public PhotoSelectionOrTaskFailureThunk(int kind) {
        this.$kind = kind;
    }
}
