/*
 * A Function0 with no captured data: id 0 returns ImageUploadManager.describeUploadState(), and
 * any other id returns UserContent.emptyAIContentAction().
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.UserContent;

import kotlin.jvm.functions.Function0;

public final class ImageUploadOrUserContentCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public ImageUploadOrUserContentCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Evaluated anew on each invoke(), so the description reflects the upload state at
                // call time, not at construction.
                return ImageUploadManager.describeUploadState();
            default:
                return UserContent.emptyAIContentAction();
        }
    }
}
