/*
 * Holds an untyped payload and one of three modes, casting the payload on invoke to suit the
 * branch. Mode 0 reads it as a String for a video prompt message. Mode 1 reads it as an email
 * String formatted after a fixed link-sent prefix. Any other mode reads it as a FirebaseUser for a
 * display-name failure message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.UserDocumentService;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadAuthThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public PhotoUploadAuthThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // Unlike most of these wrappers, two modes are matched explicitly, so 2 and above fall to
        // the FirebaseUser branch. A payload that does not match its mode throws
        // ClassCastException here.
        switch (this.mode) {
            case 0:
                String str = (String) this.payload;
                return PhotoUploadViewModel.videoPromptMessage(str);
            case 1:
                return MessageFormatter.format("[Auth][邮箱登录] 登录链接发送成功 | email=", (String) this.payload);
            default:
                FirebaseUser firebaseUser = (FirebaseUser) this.payload;
                return UserDocumentService.buildDisplayNameFailureMessage(firebaseUser);
        }
    }
}
