/*
 * Stateless apart from kind: kind 0 returns UserContent.emptyLimitsCardAction's result and any
 * other kind returns PhotoPreview.createSerializer's, both called fresh on each invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.navigation.PhotoPreview;

import kotlin.jvm.functions.Function0;

public final class UserContentPhotoPreviewAction implements Function0 {
    public final int kind;

    public UserContentPhotoPreviewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return UserContent.emptyLimitsCardAction();
            default:
                return PhotoPreview.createSerializer();
        }
    }
}
