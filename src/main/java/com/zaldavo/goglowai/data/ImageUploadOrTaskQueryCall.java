/*
 * Captures one String and describes it on invoke(): id 0 treats it as a storage path for
 * ImageUploadManager, and any other id treats it as a task id for TaskCreationManager.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class ImageUploadOrTaskQueryCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * The same String serves both branches; it is passed through without checks, so null reaches
     * the chosen describer unchanged.
     */
    public final String value;

    public ImageUploadOrTaskQueryCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ImageUploadManager.describeStoragePath(this.value);
            default:
                return TaskCreationManager.describeTaskId(this.value);
        }
    }
}
