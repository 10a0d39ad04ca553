/*
 * Combines three zero-argument actions over two stored objects. Kind 0 passes a state and a String
 * to the video player's background-pause handler. Kind 1 builds a cloud-photo message from a photo
 * and its selection item. Any other kind builds a text about a user document.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.PhotoSelectionItem;
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;
import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadCallback implements Function0 {
    public final int callbackKind;
    public final Object firstArg;
    public final Object secondArg;

    public PhotoUploadCallback(int callbackKind, Object firstArg, Object secondArg) {
        this.callbackKind = callbackKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return CachedVideoPlayerKt.onBackgroundPause((MutableState) this.firstArg, (String) this.secondArg);
            case 1:
                return PhotoUploadProcessor.cloudPhotoMessage((Photo) this.firstArg, (PhotoSelectionItem) this.secondArg);
            default:
                // Joins a fixed prefix, the Firebase user's uid, a provider label and the second
                // object into one String. In this branch firstArg must be a FirebaseUser.
                return MessageFormatter.concat("[Doc][\u8865\u521b\u5efa] \u8865\u521b\u5efa\u7f3a\u5931\u7684\u7528\u6237\u6587\u6863 | uid=", ((FirebaseUser) this.firstArg).getUid(), " | provider=", (String) this.secondArg);
        }
    }
}
