/*
 * Captures one String and, on invoke(), either describes it as an upload task (id 0), appends it
 * to a fixed foreground-playback message (id 1), or appends it to an account-link provider lookup
 * failure message via MessageFormatter.concat (any other id).
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class ImageUploadOrVideoCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String value;

    public ImageUploadOrVideoCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ImageUploadManager.describeUploadTask(this.value);
            case 1:
                // Plain Java concatenation, so a null value shows up as the text "null" rather
                // than throwing.
                return "应用回到前台，允许视频播放: " + this.value;
            default:
                // Ids 2 and above, and negative ids, all end here; value is placed after the fixed
                // "email=" label.
                return MessageFormatter.concat("[Auth][账户链接] 获取已有provider失败 | email=", this.value);
        }
    }
}
