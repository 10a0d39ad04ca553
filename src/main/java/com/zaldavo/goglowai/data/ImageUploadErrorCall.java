/*
 * Captures an Exception and turns it into text on invoke(): id 0 hands it to
 * ImageUploadManager.describeExistenceLookupError, and any other id joins a fixed App Check
 * failure prefix with the exception's message.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class ImageUploadErrorCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final Exception error;

    public ImageUploadErrorCall(Exception error, int id) {
        this.id = id;
        this.error = error;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ImageUploadManager.describeExistenceLookupError(this.error);
            default:
                // getMessage() is called directly on error, so error must be non-null for this
                // branch.
                return MessageFormatter.concat("Firebase App Check 初始化失败: ", this.error.getMessage());
        }
    }
}
