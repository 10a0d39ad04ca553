/*
 * Captures only a kind; kind 0 returns cropSaveFailedMessage's result and any other value returns
 * getPermissionDelayMessage's result, with no arguments.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PreviewDefaultThunk implements Function0 {
    public final int $kind;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return SimplePhotoPreviewScreenKt$SimplePhotoPreviewScreen$7$1$1$1$1$2$1$1.cropSaveFailedMessage();
            }
        }
        return TemplatesScreenKt$TemplatesScreen$10$1.getPermissionDelayMessage();
    }

    public PreviewDefaultThunk(int kind) {
        this.$kind = kind;
    }
}
